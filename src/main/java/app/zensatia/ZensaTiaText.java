package app.zensatia;

import alert.ZensaTiaTextObject;

/**
 * Title or message text of a top alert ({@link ZensaTiaFragment}).
 */
public class ZensaTiaText extends ZensaTiaTextObject {

    public ZensaTiaText(String textContent) {
        super(textContent);
    }
}
