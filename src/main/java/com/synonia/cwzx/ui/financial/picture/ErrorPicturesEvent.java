/*
 * Event that carries a list of ImageData. PicturesActivity posts it when it is destroyed, and the
 * generic getData and setData calls read and replace that same list.
 */
package com.synonia.cwzx.ui.financial.picture;

import com.frame.core.base.event.BaseEvent;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;

import java.util.List;

public class ErrorPicturesEvent implements BaseEvent {
    List<ImageData> errorList;

    @Override
    public Object getData() {
        return getErrorList();
    }

    @Override
    public void setData(Object object) {
        // The cast is unchecked: an object that is not a List throws ClassCastException, and
        // element types are not checked.
        setErrorList((List) object);
    }

    public ErrorPicturesEvent(List<ImageData> errorList) {
        this.errorList = errorList;
    }

    public List<ImageData> getErrorList() {
        return errorList;
    }

    public void setErrorList(List errorList) {
        this.errorList = errorList;
    }

    @Override
    public String toString() {
        return "FinancialErrorPicturesEvent{" +
                "errorList=" + errorList +
                '}';
    }
}
