package app.listener;

/** A screen that loads the browse white list (WhiteListPresenter). */
public interface WhiteListListener {
}
