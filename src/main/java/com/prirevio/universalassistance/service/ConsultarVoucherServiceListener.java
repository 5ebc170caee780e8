/*
 * Declares the callbacks through which a caller receives lookup benefits or a failure cause.
 */
package com.prirevio.universalassistance.service;

import com.prirevio.universalassistance.dto.Beneficios;

public interface ConsultarVoucherServiceListener {
        void onSuccess(Beneficios beneficios);

        void onFailed(String cause);
    }
