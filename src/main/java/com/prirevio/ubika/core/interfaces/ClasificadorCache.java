/*
 * Contract for persisting classifier XML and its hash code, reading them back and deleting the
 * cache.
 */
package com.prirevio.ubika.core.interfaces;

import java.io.InputStream;

public interface ClasificadorCache {

	String getHashCode();
	void saveHashCode(String hashCode);
	void saveXml(InputStream clasificadoresXmlStream);
	InputStream getClasificadoresXml();
	void deleteCache();
}
