package com.zalderix.wl.owner.android.hybrid;

/**
 * h5回调
 */
class H5Responder {

}
