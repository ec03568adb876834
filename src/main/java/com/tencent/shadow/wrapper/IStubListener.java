package com.tencent.shadow.wrapper;

/**
 * Plug-in-side listener: ShadowManager.sendToHost calls the same 16 callbacks as IHostListener on
 * it directly, before the broadcast leaves.
 */
public interface IStubListener extends IHostListener {
}
