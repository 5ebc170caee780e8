package com.prirevio.ubika.platform.push;

import com.prirevio.tbs.push.google.MyFirebaseMessagingService;

/**
 * The push service that the manifest registers: tokens and data messages are handled as
 * MyFirebaseMessagingService does.
 */
public class UbikaFirebaseMessagingService extends MyFirebaseMessagingService {
}
