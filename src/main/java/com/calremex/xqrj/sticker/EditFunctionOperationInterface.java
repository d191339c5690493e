/*
 * Declares a get/set pair for one flag; the getter returns a boxed Boolean.
 */
package com.calremex.xqrj.sticker;

public interface EditFunctionOperationInterface {
    public Boolean getIsOperation();
    public void setIsOperation(boolean isOperation);
}
