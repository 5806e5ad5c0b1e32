package listeners;

import java.io.Serializable;

/**
 * Told which card a details screen shows, so the screen's actions apply to that card. Travels in
 * the screen's arguments, so implementations must be serializable.
 */
public interface CardInterface extends Serializable {

    void setCardId(String cardId);
}
