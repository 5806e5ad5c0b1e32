package app.listeners;

import moxy.MvpView;

public interface TransactionsListener extends MvpView {

}
