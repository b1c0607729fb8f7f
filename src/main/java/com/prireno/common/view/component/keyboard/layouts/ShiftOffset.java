/*
 * Names the two case modes of the letter keyboard: lowercase and capitals.
 */
package com.prireno.common.view.component.keyboard.layouts;

/**
 * 枚举类，表示字母键盘的小写偏移量和大写偏移量。
 */
public enum ShiftOffset {
    LOWERCASEOFFSET,    // 小写模式的键盘偏移量
    CAPITALOFFSET       // 大写模式的键盘偏移量
};
