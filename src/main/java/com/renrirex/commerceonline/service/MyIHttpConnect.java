package com.renrirex.commerceonline.service;

import com.fendaria.network.IHttpConnect;

/**
 * The HTTP exchange of MyBaseBusi: the framework's IHttpConnect.
 */
public class MyIHttpConnect extends IHttpConnect {
}
