package app.ui.base;

import v2.BaseCallback;

public interface MarkerView extends BaseCallback {

}
