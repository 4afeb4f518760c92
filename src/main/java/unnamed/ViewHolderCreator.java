package unnamed;

/**
 * 用户视图View Holder 创建类
 **/
public interface ViewHolderCreator<VH extends ViewHolder> {
    /**
     * 创建ViewHolder
     */
    VH createHolder();
}
