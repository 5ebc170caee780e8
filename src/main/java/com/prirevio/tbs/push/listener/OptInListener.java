/*
 * Callback through which the server's opt-in result arrives as an OptDto.
 */
package com.prirevio.tbs.push.listener;

import com.prirevio.tbs.push.ws.opt.OptDto;

public interface OptInListener {
    void onOptResult(OptDto opt);
}
