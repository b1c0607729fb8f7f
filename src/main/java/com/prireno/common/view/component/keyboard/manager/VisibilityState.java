package com.prireno.common.view.component.keyboard.manager;

/**
 * 枚举类，表示键盘的显示状态。
 */
public enum VisibilityState {
    /**
     * KeyBoardEditText starts in GONE and switches to SHOW just before it shows its popup.
     */
    SHOW,    // 显示
    GONE     // 消失
};
