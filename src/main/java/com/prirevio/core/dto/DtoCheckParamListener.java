/*
 * Empty marker interface that declares no callbacks for implementers to provide.
 */
package com.prirevio.core.dto;

public interface DtoCheckParamListener {

}
