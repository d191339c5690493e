/*
 * Int codes 5 to 9 tagging a mood refresh notification: a server download succeeded, an entry was
 * added, edited or deleted, or a shake occurred.
 */
package com.tc.library.utils;

/**
 * 刷新心情接口通知,类型定义
 */
public @interface RefreshMoodType {

    /**
     * 从服务器下载心情数据成功
     */
    int TYPE_REFRESH_DOWNLOAD_DATA_SUCCESS_FROM_SERVER = 5;

    /**
     * 新增
     */
    int TYPE_REFRESH_DATA_ADDED = 6;
    //修改
    int TYPE_REFRESH_DATA_EDITED = 7;
    //删除
    int TYPE_REFRESH_DATA_DELETED = 8;

    int TYPE_REFRESH_DATA_SHAKE = 9;
}
