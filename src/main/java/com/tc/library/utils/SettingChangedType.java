/*
 * Int codes tagging a settings-changed notification. Values run from 1 to 10 with 3 unused, and
 * starts and stops come in adjacent pairs (bubble 5/6, shake 7/8).
 */
package com.tc.library.utils;

/**
 * 设置更改通知,类型定义
 */
public @interface SettingChangedType {

    /**
     * 显示空心情
     */
    int TYPE_SHOW_EMPTY_MOOD = 1;

    /**
     * 隐藏空心情
     */
    int TYPE_HIDE_EMPTY_MOOD = 2;

    /**
     * 重新加载字体
     */
    int TYPE_REFRESH_FONT_CHANGED = 4;

    /**
     * 开始气泡
     */
    int TYPE_START_BUBBLE = 5;
    /**
     * 停止气泡
     */
    int TYPE_STOP_BUBBLE = 6;

    int TYPE_START_SHAKE = 7;

    int TYPE_STOP_SHAKE = 8;

    /**
     * 皮肤切换
     */
    int TYPE_SKIN_CHANGED = 9;

    int TYPE_CHANGE_CALREMEX_ICON = 10;//修改心情图标
}
