package com.prirevio.universalassistance.creacionCaso.model.medical_telecare

import com.prirevio.universalassistance.creacionCaso.model.case_baggage.CaseBaggageResponse

/** The case back end answers a created case in the shape of CaseBaggageResponse. */
typealias CaseMedicalTelecareResponse = CaseBaggageResponse
