/*
 * Holds the coverage screen's state: the current voucher with its product attributes and
 * additional products, the family members shown, and one voucher per family member. loadBeneficios
 * or setVoucher must run before any method that reads the lateinit voucher, or Kotlin throws
 * UninitializedPropertyAccessException. getInformationVoucher fills peopleLiveData, and
 * getPeopleByVoucherFamiliarToUpdateAdditional fills the vouchers list that moveUserVoucherToFront
 * and loadAdditionalProducts read afterwards. generateQrCode reads the person at selectedIndex
 * from the same people data to build a QR bitmap. Failures mostly fall back to a one-person list
 * built from the voucher's first member.
 */
package com.prirevio.universalassistance.ui.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prirevio.universalassistance.domain.uses_case.VoucherFamiliarUseCase
import com.prirevio.universalassistance.dto.Atributos
import com.prirevio.universalassistance.dto.Beneficios
import com.prirevio.universalassistance.dto.ConsultarVoucher
import com.prirevio.universalassistance.model.dto.AdditionalProduct
import com.prirevio.universalassistance.network.siebel.model.response.DataPerson
import com.prirevio.universalassistance.network.useCase.GetVouchersUseCase
import com.prirevio.universalassistance.service_login.model.UserInfo

import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MiCoverageViewModel : ViewModel() {
    private lateinit var beneficios: Beneficios
    private lateinit var voucher: ConsultarVoucher

    /**
     * Index into the people list, read by generateQrCode; the setter does no range check.
     */
    private var selectedIndex: Int = 0

    /**
     * Attributes of the current voucher's first product; only getAttributesAdapter filters them.
     */
    private var attributes: ArrayList<Atributos>? = ArrayList()

    /**
     * Stays false until getAttributesAdapter runs, and is recomputed on each call.
     */
    private var covidMatch: Boolean = false

    private var peopleData = MutableLiveData<ArrayList<DataPerson>>()
    /**
     * Exposes the same MutableLiveData as peopleData, so values posted here are what
     * generateQrCode reads.
     */
    val peopleLiveData: MutableLiveData<ArrayList<DataPerson>> = peopleData

    private val familiarVoucherUseCase = VoucherFamiliarUseCase()

    private var errorMessage = MutableLiveData<String?>()

    val errorMessageLiveData: LiveData<String?> = errorMessage

    private val vouchersUseCase = GetVouchersUseCase()

    private val mutableAdditionalProducts: MutableLiveData<ArrayList<AdditionalProduct>> = MutableLiveData()

    /**
     * getVouchers hands out this same list object, so callers see later clear and reorder calls.
     */
    private var vouchers = ArrayList<ConsultarVoucher>()

    val additionalProducts: LiveData<ArrayList<AdditionalProduct>> = mutableAdditionalProducts

    /**
     * Takes the first voucher only; an empty consultarVouchers list throws. Uses setValue, so it
     * must be called on the main thread.
     */
    fun loadBeneficios(beneficios: Beneficios){
        this.beneficios = beneficios
        this.voucher = beneficios.consultarVouchers[0]
        this.voucher.ProductAdditional = voucher.ProductAdditional
        attributes = voucher.Product[0].ProductAttribute
        mutableAdditionalProducts.value = voucher.ProductAdditional
    }


    /**
     * A false result or any exception from the use case posts a one-person fallback list instead
     * of the familiars.
     */
    fun getInformationVoucher(){
        viewModelScope.launch {
            try {
                val result = familiarVoucherUseCase.loadFamiliars(voucher)
                if (result == false){
                    peopleLiveData.postValue(createDefaultPersonList())
                } else {
                    val listOfPeople = familiarVoucherUseCase.getFamiliars()
                    peopleLiveData.postValue(listOfPeople)
                }
            } catch (e: Exception){
                peopleLiveData.postValue(createDefaultPersonList())
            }
        }
    }

    /**
     * Inside coroutineScope, one failing fetch cancels the rest and rethrows. This includes the
     * NullPointerException from a null tipoDocumento. vouchers is then left as it was, and the
     * fallback list is posted. onComplete runs from finally on success and failure alike.
     */
    fun getPeopleByVoucherFamiliarToUpdateAdditional(onComplete: () -> Unit) {
        viewModelScope.launch {
            try {
                val people = familiarVoucherUseCase.getFamiliars()
                // Fetch every familiar's voucher in parallel
                val newVouchers = coroutineScope {
                    people.map { person ->
                        async {
                            vouchersUseCase.getVoucher(
                                person.numeroDocumento,
                                person.tipoDocumento!!
                            )
                        }
                    }.awaitAll()
                }
                vouchers.clear()
                // Null results are dropped, so vouchers can be shorter than the people list, and
                // their indexes may then not line up.
                vouchers.addAll(newVouchers.filterNotNull())
            } catch (e: Exception) {
                peopleLiveData.postValue(createDefaultPersonList())
            } finally {
                onComplete()
            }
        }
    }

    /**
     * Throws if voucher is not yet set or its finsMembers list is empty; callers in catch blocks
     * would then propagate that exception.
     */
    private fun createDefaultPersonList(): ArrayList<DataPerson> {
        val listOfPeople = ArrayList<DataPerson>()
        listOfPeople.add(
            DataPerson(
                name = this.voucher.finsMembers[0].FirstName,
                tipoDocumento = this.voucher.finsMembers[0].tipoDocumento,
                numeroDocumento = this.voucher.finsMembers[0].nroDocumento
            )
        )
        return listOfPeople
    }

    /**
     * Reorders the given list in place and returns it. The last matching person wins because
     * forEach keeps overwriting. Example: for [A, B, C] with C matching, the result is [C, A, B].
     * With no match, the first item is removed and put back, so the order is unchanged. An empty
     * list throws.
     */
    fun moveUserToFront(listDataPerson: ArrayList<DataPerson>, userInfo: UserInfo) : ArrayList<DataPerson>{
        var defaultPerson = listDataPerson[0]
        listDataPerson.forEach { item ->
            if (item.numeroDocumento == userInfo.ua_document_number2 &&
                item.tipoDocumento.equals(userInfo.ua_document_type2, true)) {
                defaultPerson = item
            }
        }
        listDataPerson.remove(defaultPerson)
        listDataPerson.add(0, defaultPerson)
        return listDataPerson
    }

    /**
     * Moves the first voucher that has a member whose Id and IdType match the user to index 0.
     * Example: for [V1, V2, V3] with the user in V2, the result is [V2, V1, V3]. Without a match
     * the order stays.
     */
    fun moveUserVoucherToFront(userInfo: UserInfo){
        val listVouchers = vouchers
        // First voucher that includes the logged user among its members
        val voucherAux: ConsultarVoucher? = listVouchers.firstOrNull { item ->
            item?.FINSMembers?.any { familiar ->
                familiar?.Id == userInfo.ua_document_number2 &&
                    familiar.IdType.equals(userInfo.ua_document_type2, true)
            } == true
        }

        voucherAux?.let {
            vouchers.remove(it)
            vouchers.add(0, it)
        }
    }

    fun setFirstPersonName(listDataPerson: ArrayList<DataPerson>, name : String) : ArrayList<DataPerson>{
        // An empty name keeps the existing fullName. A non-empty name on an empty list throws.
        if (name.isNotEmpty())
            listDataPerson[0].fullName = name
        return listDataPerson
    }

    fun buildFullNames(listDataPerson: ArrayList<DataPerson>) : ArrayList<DataPerson>{
        // Starts at 1 because index 0 is named by setFirstPersonName. Example: name "Ana" and
        // lastName "Ruiz" give "Ana Ruiz".
        for (i in 1 until listDataPerson.size){
            listDataPerson[i].fullName = listDataPerson[i].name + " " + listDataPerson[i].lastName
        }
        return listDataPerson
    }

    fun loadAdditionalProducts(position: Int) {
        try {
            // An out-of-range position is caught, and the fallback person list is posted instead
            // of any products.
            postAdditionalProducts(vouchers[position].ProductAdditional)
        } catch (e: Exception){
            peopleLiveData.postValue(createDefaultPersonList())
        }
    }


    /**
     * Replaces only the voucher-derived state; beneficios keeps the value from loadBeneficios.
     */
    fun setVoucher(voucher: ConsultarVoucher){
        this.voucher = voucher
        this.attributes = voucher.Product[0].ProductAttribute
        this.voucher.ProductAdditional = voucher.ProductAdditional
        attributes = voucher.Product[0].ProductAttribute
        mutableAdditionalProducts.value = voucher.ProductAdditional
    }

    fun getAttributesAdapter(arrayCovid: Array<String>, arrayAssit: Array<String>): List<Atributos> {
        // Keeps attributes whose Name contains any arrayAssit entry, ignoring case.
        val listAssistance =  attributes?.filter { attribute ->
            arrayAssit.any { assistance ->
                attribute.Name.contains(assistance, ignoreCase = true)
            }
        } ?: listOf<Atributos>().sortedBy { it.RowId }.reversed()

        // The containment runs the other way here: an arrayCovid entry must contain the attribute
        // name. Example: the entry "covid-19 care" contains the attribute "Covid-19", so
        // covidMatch becomes true. Blank entries never match.
        covidMatch = attributes?.map { attribute ->
            arrayCovid.any { covid ->
                covid.isNotBlank() && covid.lowercase().contains(attribute.Name.lowercase())
            }
        }?.any { it } ?: false
        // Only the first match is returned, and none when no attribute name contains any of the
        // arrayAssit entries.
        return listOfNotNull(listAssistance.firstOrNull())
    }

    fun getBeneficios(): Beneficios{
        return this.beneficios
    }

    fun getVoucher(): ConsultarVoucher{
        return this.voucher
    }

    fun getVouchers(): ArrayList<ConsultarVoucher>{
        return vouchers
    }

    fun hasCovidMatch(): Boolean{
        return covidMatch
    }

    fun getSelectedIndex(): Int{
        return selectedIndex
    }

    fun setSelectedIndex(index: Int){
        selectedIndex = index
    }

    fun postAdditionalProducts(additionalProduct: ArrayList<AdditionalProduct>){
        mutableAdditionalProducts.value = additionalProduct
    }

    fun generateQrCode(language: String, urlQR: String): Bitmap? {
        val qrCodeWriter = QRCodeWriter()
        try {
            // An index outside the people list throws, is caught below, and makes the method
            // return null.
            val numerDocumento = peopleData.value?.get(getSelectedIndex())?.numeroDocumento.toString()
            val tipoDocumento = peopleData.value?.get(getSelectedIndex())?.tipoDocumento.toString()
            val fechaActual: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            // Pinning the formatter to GMT makes the timestamp independent of the device's time
            // zone.
            fechaActual.timeZone = TimeZone.getTimeZone("GMT")
            // Payload: GMT timestamp|document type|document number|language, Base64-encoded
            val toEncode = (fechaActual.format(Date()) + "|" + tipoDocumento + "|" + numerDocumento + "|" + language).toByteArray(
                (StandardCharsets.UTF_8)
            )
            val codeEncoded: String = Base64.encodeToString(toEncode, Base64.DEFAULT)
            val recipientQR = urlQR + codeEncoded
            // The width and height below are read back from the matrix rather than assumed to be
            // 270, so the bitmap matches what ZXing produced.
            val bitMatrix = qrCodeWriter.encode(recipientQR, BarcodeFormat.QR_CODE, 270, 270)

            val width = bitMatrix.getWidth()
            val height = bitMatrix.getHeight()
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Set modules are drawn black and empty ones white, one bitmap pixel per
                    // matrix cell.
                    bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            return bmp
        } catch (e: Exception) {
            // The exception message goes to errorMessageLiveData via postValue, and the method
            // falls through to return null.
            errorMessage.postValue(e.message)
        }
        return null
    }
}
