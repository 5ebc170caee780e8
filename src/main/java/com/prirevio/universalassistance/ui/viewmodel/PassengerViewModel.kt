/*
 * Supplies a fixed list of country names, sends a pre-sale request through QuoteRepository, and
 * exposes the outcomes as LiveData. getPayment runs the repository call inside viewModelScope, so
 * the call is cancelled when the ViewModel is cleared. Each call posts either the wrapped result
 * to presaleResult or the exception message to errorEvent, never both. Observers see only the
 * read-only LiveData views, and the private MutableLiveData backing fields are written only here.
 * triggerReset sets its value synchronously, so unlike getPayment it has to be called on the main
 * thread.
 */
package com.prirevio.universalassistance.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.prirevio.universalassistance.network.quote.model.presale.request.RequestPreSale
import com.prirevio.universalassistance.network.quote.repository.QuoteRepository
import com.prirevio.universalassistance.util.Event

import kotlinx.coroutines.launch

class PassengerViewModel : ViewModel() {

    private val pendingEvent = MutableLiveData<Event<*>>()

    /**
     * Each ViewModel instance creates its own QuoteRepository, so the repository lives exactly as
     * long as this ViewModel.
     */
    private val repository = QuoteRepository()

    /**
     * The result is wrapped in an Event with a star type, so observers have to cast its content
     * themselves. It stays empty until the first successful getPayment.
     */
    private val _presaleResult = MutableLiveData<Event<*>>()
    val presaleResult: LiveData<Event<*>> = _presaleResult
    /**
     * The payload is the exception's message, which is null when the thrown exception carries
     * none, so observers must handle a null content.
     */
    private val _errorEvent = MutableLiveData<Event<String?>>()
    val errorEvent: LiveData<Event<String?>> = _errorEvent
    /**
     * Only triggerReset writes this, and only with true. Because LiveData replays its last value,
     * an observer that subscribes later also receives true.
     */
    private val _resetTrigger = MutableLiveData<Boolean>()
    val resetTrigger: LiveData<Boolean> = _resetTrigger

    private var initialFlag: Boolean? = null
    /**
     * This copies initialFlag at construction time, so it starts as null until setPendingFlag
     * assigns a value.
     */
    private var pendingFlag: Boolean? = initialFlag

    /**
     * A new list is built on every call, in a fixed order. Callers that match a stored name must
     * use the exact uppercase spelling, including accents as in ESPAÑA and entries such as
     * DESCONOCIDO.
     */
    fun getCountries(): List<String> {
        return listOf(
            "ALBANIA", "ALEMANIA", "ANDORRA", "ANGOLA", "ANGUILA", "ANTIGUA Y BARBUDA", "ARABIA SAUDITA",
            "ARGELIA", "ARGENTINA", "ARMENIA", "ARUBA", "AUSTRALIA", "AUSTRIA", "AZERBAIYÁN", "BAHAMAS",
            "BAHREIN", "BANGLADESH", "BARBADOS", "BELGICA", "BELICE", "BENIN", "BERMUDAS", "BHUTAN",
            "BIELORRUSIA", "BOLIVIA", "BONAIRE", "BOSNIA", "BOTSWANA", "BRASIL", "BRUNEI", "BULGARIA",
            "BURKINA FASO", "BURUNDI", "CABO VERDE", "CAMBOYA", "CAMERUN", "CANADA", "CHAD", "CHILE",
            "CHINA", "CHIPRE", "CIUDAD VATICANO", "COLOMBIA", "COMORAS", "CONGO", "COREA DEL SUR",
            "COSTA DE MARFIL", "COSTA RICA", "CROACIA", "CURAZAO", "DESCONOCIDO", "DINAMARCA", "DOMINICA",
            "ECUADOR", "EGIPTO", "EL SALVADOR", "EMIRATOS ARABES UNIDOS", "ERITREA", "ESCOCIA", "ESLOVAQUIA",
            "ESLOVENIA", "ESPAÑA", "ESTONIA", "ETIOPIA", "FILIPINAS", "FINLANDIA", "FIYI", "FRANCIA",
            "GABON", "GALES", "GAMBIA", "GEORGIA", "GHANA", "GRANADA", "GRECIA", "GROENLANDIA", "GUAM",
            "GUATEMALA", "GUINEA", "GUINEA BISSAU", "GUINEA ECUATORIAL", "GUYANA", "HAITI", "HOLANDA",
            "HONDURAS", "HUNGRIA", "INDIA", "INDONESIA", "INGLATERRA", "IRAK", "IRLANDA", "IRLANDA DEL NORTE",
            "ISLA DE MONTSERRAT", "ISLANDIA", "ISLAS BOUVET", "ISLAS CAIMAN", "ISLAS COOK", "ISLAS FEROE",
            "ISLAS MARIANAS DEL NORTE", "ISLAS MARSHALL", "ISLAS PITCAIRN", "ISLAS SALOMON",
            "ISLAS TURCAS Y CAICOS", "ISLAS WALLIS Y FUTUNA", "ISRAEL", "ITALIA", "JAMAICA", "JAPON",
            "JORDANIA", "KAZAJISTAN", "KENIA", "KIRGUISTAN", "KIRIBATI", "KUWAIT", "LAOS", "LESOTO",
            "LETONIA", "LIBANO", "LIBERIA", "LIBIA", "LIECHTENSTEIN", "LITUANIA", "LUXEMBURGO",
            "MACEDONIA", "MADAGASCAR", "MALASIA", "MALAWI", "MALDIVAS", "MALI", "MALTA", "MARRUECOS",
            "MARTINICA", "MAURICIO", "MAURITANIA", "MEXICO", "MICRONESIA", "MOLDAVIA", "MONACO", "MONGOLIA",
            "MONTENEGRO", "MOZAMBIQUE", "MYANMAR", "NAMIBIA", "NAURU", "NEPAL", "NICARAGUA", "NIGER",
            "NIGERIA", "NIUE", "NORUEGA", "NUEVA CALEDONIA", "NUEVA ZELANDA", "OMAN", "PAKISTAN", "PALAOS",
            "PALESTINA", "PANAMA", "PAPUA NUEVA GUINEA", "PARAGUAY", "PERU", "POLINESIA FRANCESA", "POLONIA",
            "PORTUGAL", "PUERTO RICO", "QATAR", "REPUBLICA CENTROAFRICANA", "REPUBLICA CHECA",
            "REPUBLICA DOMINICANA", "RUANDA", "RUMANIA", "RUSIA", "SABA", "SAHARA OCCIDENTAL",
            "SAINT EUSTATIUS", "SAINT MARTIN - FRANCIA", "SAINT MARTIN - HOLANDA", "SAMOA",
            "SAMOA AMERICANA", "SAN CRISTOBAL Y NIEVES", "SAN MARINO", "SAN PEDRO Y MIQUELON",
            "SAN VICENTE Y GRANADINAS", "SANTA HELENA", "SANTA LUCIA", "SANTO TOME Y PRINCIPE", "SENEGAL",
            "SERBIA", "SEYCHELLES", "SIERRA LEONA", "SINGAPUR", "SOMALIA", "SRI LANKA", "SUAZILANDIA",
            "SUDAFRICA", "SUDAN", "SUDAN DEL SUR", "SUECIA", "SUIZA", "SURINAM", "TAILANDIA", "TAIWAN",
            "TANZANIA", "TAYIKISTAN", "TIMOR ORIENTAL", "TOGO", "TOKELAU", "TONGA", "TRINIDAD Y TOBAGO",
            "TUNEZ", "TURKMENISTAN", "TURQUIA", "TUVALU", "UGANDA", "URUGUAY", "USA", "UZBEKISTAN",
            "VANUATU", "VENEZUELA", "VIETNAM", "YEMEN", "YIBUTI", "ZAMBIA", "ZIMBABWE"
        )
    }


    /**
     * lang is passed to the repository unchanged. Any Exception thrown by generatePreSale is
     * caught here, so a failure ends up on errorEvent instead of escaping the coroutine.
     */
    fun getPayment(requestPreSale: RequestPreSale, lang: String) {
        viewModelScope.launch {
            try {
                val result = repository.generatePreSale(requestPreSale, lang)
                // postValue works from any thread but queues the update to the main thread. If two
                // results are posted before it runs, observers see only the later one.
                _presaleResult.postValue(Event(result))
            } catch (e: Exception) {
                _errorEvent.postValue(Event(e.message))
            }
        }
    }

    fun triggerReset() {
        // This uses setValue, which LiveData requires on the main thread, so observers are
        // notified before this call returns.
        _resetTrigger.value = true
    }

    fun setPendingFlag(value: Boolean) {
        pendingFlag = value
    }

}
