/*
 * Wraps a click listener and forwards clicks to it until the bound dialog's decor view is detached
 * from its window. The reference is then cleared, and later clicks are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 对话框按钮点击监听包装：转发点击，对话框窗口移除后释放被包装的监听，避免泄漏
 */
public class DialogClickListener implements View.OnClickListener {
    private View.OnClickListener delegate;

    private DialogClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public static DialogClickListener of(View.OnClickListener delegate) {
        return new DialogClickListener(delegate);
    }

    @Override
    public void onClick(View v) {
        if (delegate != null) {
            delegate.onClick(v);
        }
    }

    /**
     * Relies on getWindow() being non-null, and adds its listener to the decor view's tree
     * observer.
     */
    public void bindToDialog(Dialog dialog) {
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }
}
