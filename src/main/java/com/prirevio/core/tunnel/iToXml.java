package com.prirevio.core.tunnel;

/**
 * interface de empaquetado de comandos XML
 */
public interface iToXml
{
}
