package com.galrito.booking.serv;

import com.igexin.sdk.PushService;

/**
 * 继承 PushService
 */
public class GalriToPushService extends PushService{
}
