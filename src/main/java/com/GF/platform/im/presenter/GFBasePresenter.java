/*
 * Empty marker interface that declares no methods for presenters to implement.
 */
package com.GF.platform.im.presenter;

public interface GFBasePresenter  {
}
