package com.prireno.function.menu.setting.gesture.widget;

/**
 * 手势绘制回调
 */
public interface LockListener {

    /**
     * 设置模式：绘制完成，password 为依次经过的点的序号
     */
    void onPatternDrawn(String password);

    /**
     * 验证模式：与原密码一致
     */
    void onPatternSuccess();

    /**
     * 验证模式：与原密码不一致
     */
    void onPatternError();
}
