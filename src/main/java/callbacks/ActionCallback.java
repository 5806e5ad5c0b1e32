package callbacks;

import moxy.MvpView;

public interface ActionCallback extends MvpView {

    void execute();

    void onAction();

}
