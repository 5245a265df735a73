package com.sydevo.android.upgrade;

/*** Update状态接口 */
public interface UpdateState {
    /*** 进入时触发 */
    public void onEnter();
    /*** 确认时触发 */
    public void onConfirm();
    /*** @return 是否被应用 */
    public boolean onBackPressed();
}
