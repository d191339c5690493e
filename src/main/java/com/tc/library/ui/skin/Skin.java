package com.tc.library.ui.skin;

/**
 * 换肤
 */
public interface Skin {

     /**
      * 皮肤变更时回调该方法
      */
     void skinChanged();

}
