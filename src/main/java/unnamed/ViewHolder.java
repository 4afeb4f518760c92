package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 用户视图页面Holder
 */
public interface ViewHolder<T> {
    /**
     * 创建View
     */
    View createView(Context context);

    /**
     * 绑定数据
     */
    void bindData(Context context,
                  int position,
                  T data);


}
