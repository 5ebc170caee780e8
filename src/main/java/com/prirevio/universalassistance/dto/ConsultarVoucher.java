/*
 * Holds one benefit or voucher record as a serializable Dto: account, dates, route fields, status,
 * type, and the members, products, attachments and contact addresses tied to it. Most members are
 * plain getters and setters over public fields, so callers can use either form. The Type string
 * drives two checks. isVoucher compares it with the voucher type from KeysPreference, and isCorpo
 * compares it with two fixed corporate coverage labels. The long constructor fills the core fields
 * and leaves the rest at their defaults.
 */
package com.prirevio.universalassistance.dto;

import com.prirevio.core.dto.Dto;
import com.prirevio.universalassistance.model.dto.AdditionalProduct;
import com.prirevio.universalassistance.util.KeysPreference;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsultarVoucher extends Dto implements Serializable
{
    /**
     * A new instance starts with this as an empty list, while every other list field is null until
     * assigned.
     */
    public ArrayList<AdditionalProduct> ProductAdditional = new ArrayList<>();

    public String Account;
    public String Alias;
    public String BenefitNumber;
    public String CreationDate;
    public String Destination;
    public String Logo;
    public String Return;
    public String Source;
    public String Status;
    public String Type;



    public String BenefitRowId;
    public ArrayList<CCGGAttachments> CCGGAttachments;
    public ArrayList<Solicitantes> FINSMembers;
    public ArrayList<Producto> Product;
    public ArrayList<AttachedFiles> AttachedFiles;
    public ArrayList<CCGGProducts> CCGGProducts;
    public ArrayList<AccountComunicationAddress> AccountCommunicationAddress;
    /**
     * From here to SinDatosRealesPax, fields have no getter, setter or constructor parameter and
     * are used only as public fields.
     */
    public String ClienteFacturacion;
    public String NombreComercialPrincipal;
    public String Telefono;
    public String CorreoElectronico;

    public String CanalVenta;
    public String PaisOrganizacion;
    public ArrayList<ClientTop> ListaTopClientes;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    public String SinDatosRealesPax;

    /**
     * Getters return fields untouched, so a field never set reads as null.
     */
    public String getAccount()
    {
        return Account;
    }

    /**
     * List getters return the stored reference, not a copy, so edits made through the result
     * change this record.
     */
    public ArrayList<AccountComunicationAddress> getAccountCommunicationAddress()
    {
        return AccountCommunicationAddress;
    }

    public String getAlias()
    {
        return Alias;
    }

    public ArrayList<AttachedFiles> getAttachedFiles()
    {
        return AttachedFiles;
    }

    public String getBenefitNumber()
    {
        return BenefitNumber;
    }

    public String getBenefitRowId()
    {
        return BenefitRowId;
    }

    public ArrayList<CCGGAttachments> getCCGGAttachments()
    {
        return CCGGAttachments;
    }

    public ArrayList<CCGGProducts> getCCGGProducts()
    {
        return CCGGProducts;
    }

    public String getCreationDate()
    {
        return CreationDate;
    }

    public String getDestination()
    {
        return Destination;
    }

    public ArrayList<Solicitantes> getFINSMembers()
    {
        return FINSMembers;
    }

    public String getLogo()
    {
        return Logo;
    }

    public ArrayList<Producto> getProduct()
    {
        return Product;
    }

    public String getReturn()
    {
        return Return;
    }

    public String getSource()
    {
        return Source;
    }

    public String getStatus()
    {
        return Status;
    }

    public String getType()
    {
        return Type;
    }


    /**
     * A null Type gives false. Only Type is trimmed before comparing, and case is ignored, so a
     * Type of "  abc " matches a configured "ABC". If the configured value is null,
     * equalsIgnoreCase returns false.
     */
    public boolean isVoucher() {
        if(Type == null){
            return false;
        }
        if(Type.trim().equalsIgnoreCase(KeysPreference.INSTANCE.getVoucherType())){
            return true;
        }

        return false;
    }

    public void setAccount(String account)
    {
        Account = account;
    }

    /**
     * Setters store the given value or list reference as is, with no checks or copying.
     */
    public void setAccountCommunicationAddress(ArrayList<AccountComunicationAddress> accountCommunicationAddress)
    {
        AccountCommunicationAddress = accountCommunicationAddress;
    }

    public void setAlias(String alias)
    {
        Alias = alias;
    }

    public void setAttachedFiles(ArrayList<AttachedFiles> attachedFiles)
    {
        AttachedFiles = attachedFiles;
    }

    public void setBenefitNumber(String benefitNumber)
    {
        BenefitNumber = benefitNumber;
    }

    public void setBenefitRowId(String benefitRowId)
    {
        BenefitRowId = benefitRowId;
    }

    public void setCCGGAttachments(ArrayList<CCGGAttachments> CCGGAttachments)
    {
        this.CCGGAttachments = CCGGAttachments;
    }

    public void setCCGGProducts(ArrayList<CCGGProducts> CCGGProducts)
    {
        this.CCGGProducts = CCGGProducts;
    }

    public void setCreationDate(String creationDate)
    {
        CreationDate = creationDate;
    }

    public void setDestination(String destination)
    {
        Destination = destination;
    }

    public void setFINSMembers(ArrayList<Solicitantes> FINSMembers)
    {
        this.FINSMembers = FINSMembers;
    }

    public void setLogo(String logo)
    {
        Logo = logo;
    }

    public void setProduct(ArrayList<Producto> product)
    {
        Product = product;
    }

    public void setReturn(String aReturn)
    {
        Return = aReturn;
    }

    public void setSource(String source)
    {
        Source = source;
    }

    public void setStatus(String status)
    {
        Status = status;
    }

    public void setType(String type)
    {
        Type = type;
    }

    /**
     * Coberturas CORPORATIVAS
     */
    public boolean isCorpo() {
        // Calling equalsIgnoreCase on the literals makes a null Type give false. Unlike isVoucher,
        // Type is not trimmed here, so a value with a trailing space does not match.
        if ("Cobertura Corporativa Particular".equalsIgnoreCase(Type) || "Cobertura Corporativa Empresarial".equalsIgnoreCase(Type))
        {
            return true;
        }
        return false;
    }

    /**
     * Leaves every field at its default except ProductAdditional, which its initializer sets to an
     * empty list.
     */
    public ConsultarVoucher()
    {
    }

    /**
     * Assigns each argument to its field as given, without copying lists. ProductAdditional keeps
     * its empty list, and ClienteFacturacion, NombreComercialPrincipal, Telefono,
     * CorreoElectronico, CanalVenta, PaisOrganizacion, ListaTopClientes and SinDatosRealesPax stay
     * null.
     */
    public ConsultarVoucher(String account, String benefitNumber, String creationDate,
                            String destination, String logo, String aReturn, String source,
                            String status, String type, String benefitRowId,
                            ArrayList<CCGGAttachments> cCGGAttachments,
                            ArrayList<Solicitantes> FINSMembers, ArrayList<Producto> product,
                            ArrayList<AttachedFiles> attachedFiles,
                            ArrayList<CCGGProducts> cCGGProducts,
                            ArrayList<AccountComunicationAddress> accountCommunicationAddress,
                            String alias
    )
    {
        Account = account;
        BenefitNumber = benefitNumber;
        CreationDate = creationDate;
        Destination = destination;
        Logo = logo;
        Return = aReturn;
        Source = source;
        Status = status;
        Type = type;

        BenefitRowId = benefitRowId;
        CCGGAttachments = cCGGAttachments;
        this.FINSMembers = FINSMembers;
        Product = product;
        AttachedFiles = attachedFiles;
        CCGGProducts = cCGGProducts;
        AccountCommunicationAddress = accountCommunicationAddress;
        Alias = alias;
    }



}
