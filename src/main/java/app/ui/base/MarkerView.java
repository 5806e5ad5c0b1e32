package app.ui.base;

import callback.BaseCallback;

public interface MarkerView extends BaseCallback {

}
