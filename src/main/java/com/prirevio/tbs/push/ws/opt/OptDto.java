/*
 * Plain data holder pairing a push token with the user's opt-in choice.
 */
package com.prirevio.tbs.push.ws.opt;

import com.prirevio.core.dto.Dto;

public class OptDto extends Dto{
	
	public boolean optIn;
    public String pushToken;
    

}
