/*
 * Turns a SOAP voucher-query reply into a Beneficios object that holds one ConsultarVoucher per
 * Benefits element. parse looks for the envelope. parseEnvelope reads the status fields and hands
 * the body to parseResponseBody, which walks the body in one pass of the pull parser. Boolean
 * fields record which section is open, so tags that share a name, such as Name, Type or RowId, go
 * to the right object. Members and attachments are added to their lists when they open; vouchers,
 * products, attributes, additional products and top clients are added when they close. Results are
 * read through the two getters after parsing.
 */
package com.prirevio.universalassistance.service;

import android.util.Log;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.core.ws.Response;
import com.prirevio.universalassistance.dto.Atributos;
import com.prirevio.universalassistance.dto.AttachedFiles;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.CCGGAttachments;
import com.prirevio.universalassistance.dto.CCGGProducts;
import com.prirevio.universalassistance.dto.ClientTop;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.Producto;
import com.prirevio.universalassistance.dto.Solicitantes;
import com.prirevio.universalassistance.model.dto.AdditionalProduct;

import java.io.IOException;
import java.util.ArrayList;

public class ConsultarVoucherResponse extends Response {

  /**
   * Replaced at the start of each parseResponseBody call, so it only holds the vouchers of the
   * most recent body.
   */
  private Beneficios mBeneficios;
  /**
   * The voucher currently being filled. A new one is created at every Benefits start tag, so after
   * parsing it is the last voucher read, or null if there was none.
   */
  private ConsultarVoucher mConsultarVoucherDTO;
  /**
   * Holds the text of ns:QuestionRequired until the ResponseWC end tag copies it into mBeneficios.
   */
  private String questionRequiredTemp;
  /**
   * These section flags are set when a section's start tag is met and cleared at Product,
   * AdditionalProduct or Benefits boundaries. The routing checks in parseResponseBody read them.
   */
  private boolean isSolicitante = false;
  private boolean isProducto = false;
  private boolean isCCGGAttachments = false;
  private boolean isAttachedFiles = false;
  private boolean isCCGGProducts = false;
  private boolean isProductAttributes = false;
  private boolean isBenefits = false;
  private boolean isTopClient = false;
  /**
   * Boxed Boolean that is auto-unboxed in every condition. It is always assigned true or false,
   * never null.
   */
  private Boolean isAdditionalProduct = false;

  /**
   * Expects the parser to be on a START_TAG. It matches the tag name without regard to case
   * against the voucher's own fields and reads the element text with nextText, which leaves the
   * parser on that element's END_TAG. Tags that match no field are left untouched for the caller's
   * own checks.
   */
  private void populateVoucherDTO(KXmlParser parser)
      throws IOException, com.prirevio.core.libs.org.kxml2.XmlPullParserException {
    try {
      if (parser.getName().equalsIgnoreCase("Account")) {
        mConsultarVoucherDTO.Account = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("BenefitNumber")) {
        mConsultarVoucherDTO.BenefitNumber = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("CreationDate")) {
        mConsultarVoucherDTO.CreationDate = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("Destination")) {
        mConsultarVoucherDTO.Destination = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("Logo")) {
        mConsultarVoucherDTO.Logo = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("Return")) {
        mConsultarVoucherDTO.Return = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("Source")) {
        mConsultarVoucherDTO.Source = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("Status")) {
        mConsultarVoucherDTO.Status = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("Type")) {
        mConsultarVoucherDTO.Type = parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("RowId") && !isAdditionalProduct){
        mConsultarVoucherDTO.BenefitRowId =parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("CanalVenta")) {
        mConsultarVoucherDTO.CanalVenta =parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("SinDatosRealesPax")) {
        mConsultarVoucherDTO.SinDatosRealesPax =parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("ClienteFacturacion")) {
        mConsultarVoucherDTO.ClienteFacturacion =parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("NombreComercialPrincipal")) {
        mConsultarVoucherDTO.NombreComercialPrincipal =parser.nextText();
      } else if (parser.getName().equalsIgnoreCase("PaisOrganizacion")) {
        mConsultarVoucherDTO.PaisOrganizacion =parser.nextText();
      }
    } catch (Exception e) {
    }

  }

  /**
   * Builds a fixed list holding one AdditionalProduct with five attributes, from literal values
   * only. It reads no parser state and no fields, and each call returns new objects.
   */
  public ArrayList<AdditionalProduct> createAttrib() {

    Atributos at1 = new Atributos();
    at1.setName("01 \u2013 Accidente en caso de embarazadas (hasta 26 a\u00f1os)");
    // In the first four attributes RowId carries a currency code and Value an amount; the fifth
    // uses "Incluido" for both.
    at1.setRowId("USD");
    at1.setValue("400000");
    Atributos at2 = new Atributos();
    at2.setName("02 \u2013 Asistencia hospitalaria");
    at2.setRowId("USD");
    at2.setValue("3000");
    Atributos at3 = new Atributos();
    at3.setName("Otro Accidente");
    at3.setRowId("USD");
    at3.setValue("56");
    Atributos at4 = new Atributos();
    at4.setName("Otro mas");
    at4.setRowId("USD");
    at4.setValue("55555");
    Atributos at5 = new Atributos();
    at5.setName("VIPDelay");
    at5.setRowId("Incluido");
    at5.setValue("Incluido");


    ArrayList<Atributos> listAtributos = new ArrayList<Atributos>();
    listAtributos.add(at1);
    listAtributos.add(at2);
    listAtributos.add(at3);
    listAtributos.add(at4);
    listAtributos.add(at5);

    AdditionalProduct additionalProduct = new AdditionalProduct(
        "Adicional Embarazadas",
        "ADICIONAL EMBARAZADAS 2024",
        "1-E76DS3",
        "Internacional",
        listAtributos);

    ArrayList<AdditionalProduct> additionalProducts = new ArrayList<>();
    additionalProducts.add(additionalProduct);
    return additionalProducts;
  }
  ///////////////////////////////// Getters///////////////////////////////////
  public ConsultarVoucher getConsultarVoucherDTO() {
    // Null until a Benefits start tag has been parsed. After that it returns the last voucher
    // opened, which is also the last entry in mBeneficios.consultarVouchers.
    return mConsultarVoucherDTO;
  }
  public Beneficios getmBeneficios() {
    // Null before parseResponseBody has run; afterwards it holds every voucher whose Benefits
    // element closed.
    return mBeneficios;
  }

  ///////////////////////////////// Getters///////////////////////////////////

  public ConsultarVoucherResponse() {
    isSolicitante = false;
    isProducto = false;
    isCCGGAttachments = false;
    isAttachedFiles = false;
    isCCGGProducts = false;
    isProductAttributes = false;
    isBenefits = false;
    isTopClient = false;
    isAdditionalProduct = false;
  }

  @Override
  public void parse(KXmlParser parser) {
    try {
      while (true) {
        int type = 0;
        type = parser.next();
        // 1 = END_DOCUMENT
        if (type == 1) {
          break;
        }
        // 2 = START_TAG
        if (type == 2) {
          if (parser.getName().equals("SOAP-ENV:Envelope")) {
            parseEnvelope(parser);
          }
        }
      }
    } catch (XmlPullParserException e) {
      // Checked parser and I/O failures are rethrown wrapped in the runtime types, so callers of
      // parse need no throws clause.
      throw new RTXmlPullParserException(e);
    } catch (IOException e) {
      throw new RTIOException(e);
    }
  }

  @Override
  protected void parseEnvelope(KXmlParser parser)
      throws com.prirevio.core.libs.org.kxml2.XmlPullParserException, IOException {
    // Reads until parser.getDepth() falls below the value taken when the envelope opened. res, errCode
    // and errDesc fill the inherited status fields.
    int depth = parser.getDepth();
    // 1 = END_DOCUMENT: a truncated reply ends there with the depth unchanged.
    while (depth <= parser.getDepth() && parser.getEventType() != 1) {
      int type = parser.next();
      if (type == 2) {
        if (parser.getName().equals("res")) {
          wsRes = parser.nextText();
        } else if (parser.getName().equals("response") || parser.getName().equals("SOAP-ENV:Body")) {
          parseResponseBody(parser);
        } else if (parser.getName().equals("errCode")) {
          wsErrCode = parser.nextText();
        } else if (parser.getName().equals("errDesc")) {
          wsErrDesc = parser.nextText();
        }
      }
    }
  }

  @Override
  public void parseResponseBody(KXmlParser parser)
  {
    try {

      // Created before any tag is read, so even an empty or failed body leaves a Beneficios with
      // an empty voucher list rather than null.
      mBeneficios = new Beneficios();
      mBeneficios.consultarVouchers = new ArrayList<ConsultarVoucher>();
      int depth = parser.getDepth();
      // One current object per section. Each stays null until its opening tag is met, and the
      // later checks write into whichever object is current.
      Atributos atributos = null;
      Solicitantes solicitantes = null;
      CCGGAttachments ccggAttachment = null;
      CCGGProducts ccggProduct = null;
      AttachedFiles attachedFiles = null;
      ClientTop topClient = null;
      com.prirevio.universalassistance.dto.Producto mProducto = null;
      AdditionalProduct adicionalProducto = null;

      // Here 1 is END_DOCUMENT. The depth check ends the loop once the parser moves above the
      // element that opened the body.
      while (depth <= parser.getDepth() && parser.getEventType() != 1) {

        int eventType = 0;
        // A failure while advancing is logged and ends parsing of the body. Vouchers already
        // read are kept.
        try {
          eventType = parser.next();
        } catch (XmlPullParserException e) {
          Log.e("service",e.getMessage());
          return;
        } catch (IOException e) {
          Log.e("service",e.getMessage());
          return;
        }
        // 2 = START_TAG
        if (eventType == 2) {
          // This check is not part of the else-if chain. After nextText the parser sits on the
          // matching END_TAG, whose name the following checks still see.
          if (parser.getName().equalsIgnoreCase("ns:QuestionRequired")) {
            questionRequiredTemp = parser.nextText();
          }
          if (parser.getName().equalsIgnoreCase("Benefits")) {
            // Each Benefits start tag begins a fresh voucher with empty lists and clears every
            // section flag. mProducto and adicionalProducto are created as well, so they are not
            // null before their own tags appear.
            mConsultarVoucherDTO = new ConsultarVoucher();
            mConsultarVoucherDTO.Product = new ArrayList<com.prirevio.universalassistance.dto.Producto>();
            mConsultarVoucherDTO.FINSMembers = new ArrayList<Solicitantes>();
            mConsultarVoucherDTO.CCGGAttachments = new ArrayList<CCGGAttachments>();
            mConsultarVoucherDTO.AttachedFiles = new ArrayList<AttachedFiles>();
            mConsultarVoucherDTO.CCGGProducts = new ArrayList<CCGGProducts>();
            mConsultarVoucherDTO.ListaTopClientes = new ArrayList<ClientTop>();
            mProducto = new Producto();
            mProducto.ProductAttribute = new ArrayList<>();
            adicionalProducto = new AdditionalProduct();
            adicionalProducto.setProductAttribute(new ArrayList<>());
            isBenefits = true;
            isSolicitante = false;
            isProducto = false;
            isCCGGAttachments = false;
            isAttachedFiles = false;
            isCCGGProducts = false;
            isProductAttributes = false;
            isTopClient = false;
            isAdditionalProduct = false;
          }
          // Top-level voucher fields are filled only while no product, member, attachment,
          // attribute or top client section is open. Without this, their same-named children (Type, Name, RowId)
          // would overwrite the voucher's own fields.
          if (!isCCGGAttachments
              && !isAttachedFiles
              && !isCCGGProducts
              && !isSolicitante
              && !isProductAttributes
              && !isProducto
              && !isTopClient
          ) {
            // Runs before the section checks below. A tag it has already consumed is on its
            // END_TAG by then, and the checks below only match it if its name also fits an open
            // section.
            populateVoucherDTO(parser);
          }
          // The first Product opens the product section, starts a new mProducto and reads no value. A Product met while
          // the section is already open holds the value stored in mProducto.Product. The
          // !isAdditionalProduct guard sends Product inside AdditionalProduct to the branch
          // further down.
          if (parser.getName().equalsIgnoreCase("Product") && !isAdditionalProduct) {
            if (isProducto) {
              mProducto.Product = parser.nextText();
            } else {
              mProducto = new Producto();
              mProducto.ProductAttribute = new ArrayList<>();
            }
            isProducto = true;
          } else if (parser.getName().equalsIgnoreCase("Name") && isProducto && !isProductAttributes) {
            mProducto.Name = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Region") && isProducto) {
            mProducto.Region = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("RowId") && isProducto && !isProductAttributes) {
            mProducto.RowId = parser.nextText();
          }
          else if (parser.getName().equalsIgnoreCase("FranquiciaMoneda") && isProducto) {
            mProducto.FranquiciaMoneda = parser.nextText();
          }
          else if (parser.getName().equalsIgnoreCase("FranquiciaMonto") && isProducto) {
            mProducto.FranquiciaMonto = parser.nextText();
          }
          else if (parser.getName().equalsIgnoreCase("ProductAttribute") || parser.getName().equalsIgnoreCase("AdditionalProductAttribute")) {
            atributos = new Atributos();
            isProductAttributes = true;
          } else if (parser.getName().equalsIgnoreCase("Name") && isProductAttributes) {
            atributos.Name = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Value") && isProductAttributes) {
            atributos.Value = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("RowId") && isProductAttributes) {
            atributos.RowId = parser.nextText();
          }

          // Busco detalles de los solicitantes del viaje
          else if (parser.getName().equalsIgnoreCase("FINSMembers")) {
            isSolicitante = true;
            solicitantes = new Solicitantes();
            mConsultarVoucherDTO.FINSMembers.add(solicitantes);
          } else if (parser.getName().equalsIgnoreCase("FirstName")) {
            solicitantes.FirstName = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("LastName")) {
            solicitantes.LastName = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("IdType")) {
            solicitantes.IdType = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Id")) {
            solicitantes.Id = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("BirthdayDate")) {
            solicitantes.BirthdayDate = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("RowId") && solicitantes != null && isSolicitante) {
            solicitantes.RowId = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("CorreoElectronico")
              && solicitantes != null && isSolicitante) {
            solicitantes.CorreoElectronico = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Telefono") && solicitantes != null
              && isSolicitante) {
            solicitantes.Telefono = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("NumeroAfiliado")
              && solicitantes != null && isSolicitante) {
            solicitantes.NumeroAfiliado = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("NumeroPolizaSeguro")
              && solicitantes != null && isSolicitante) {
            solicitantes.NumeroPolizaSeguro = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Alias") && solicitantes != null && isSolicitante ) {
            solicitantes.alias = parser.nextText();
          }

          // Busco detalles de los adjuntos CCGG del viaje
          else if (parser.getName().equalsIgnoreCase("CCGGAttachments")) {
            isCCGGAttachments = true;
            ccggAttachment = new CCGGAttachments();
            mConsultarVoucherDTO.CCGGAttachments.add(ccggAttachment);
          } else if (parser.getName().equalsIgnoreCase("Type") && isCCGGAttachments) {
            ccggAttachment.Type = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Name") && isCCGGAttachments) {
            ccggAttachment.Name = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("URL") && isCCGGAttachments) {
            ccggAttachment.URL = parser.nextText();
            if (ccggAttachment.Name.isEmpty()
                || ccggAttachment.Type.isEmpty()
                || ccggAttachment.URL.isEmpty()) {
              mConsultarVoucherDTO.CCGGAttachments.remove(ccggAttachment);
            }
          }

          // Busco detalles de los adjuntos del viaje
          else if (parser.getName().equalsIgnoreCase("AttachedFiles")) {
            isAttachedFiles = true;
            attachedFiles = new AttachedFiles();
            mConsultarVoucherDTO.AttachedFiles.add(attachedFiles);
          } else if (parser.getName().equalsIgnoreCase("Type") && isAttachedFiles) {
            attachedFiles.Type = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Name") && isAttachedFiles) {
            attachedFiles.Name = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("URL") && isAttachedFiles) {
            attachedFiles.URL = parser.nextText();
            if (attachedFiles.Name.isEmpty()
                || attachedFiles.Type.isEmpty()
                || attachedFiles.URL.isEmpty()) {
              mConsultarVoucherDTO.AttachedFiles.remove(attachedFiles);
            }
          }

          /**
           * Busco detalles de los productos CCGG del viaje
           */
          else if (parser.getName().equalsIgnoreCase("CCGGProducts")) {
            isCCGGProducts = true;
            ccggProduct = new CCGGProducts();
            mConsultarVoucherDTO.CCGGProducts.add(ccggProduct);
          } else if (parser.getName().equalsIgnoreCase("Type") && isCCGGProducts) {
            ccggProduct.Type = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Name") && isCCGGProducts) {
            ccggProduct.Name = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("URL") && isCCGGProducts) {
            ccggProduct.URL = parser.nextText();
            if (ccggProduct.Name.isEmpty()
                || ccggProduct.Type.isEmpty()
                || ccggProduct.URL.isEmpty()) {
              mConsultarVoucherDTO.CCGGProducts.remove(ccggProduct);
            }
          }
          /**
           * Busco detalles de la lista de clientes top
           */
          else if (parser.getName().equalsIgnoreCase("ListaTopClientes")) {
            // The top client is not added here. It joins ListaTopClientes only at its end tag, and
            // only if NombreComercialPrincipal was read.
            isTopClient = true;
            topClient = new ClientTop();
          } else if (parser.getName().equalsIgnoreCase("NombreComercialPrincipal") && isTopClient) {
            topClient.NombreComercialPrincipal = parser.nextText();
          } else if (parser.getName().equalsIgnoreCase("Secuencia") && isTopClient) {
            topClient.Secuencia = parser.nextText();
          } // AdditionalProduct
          else if (parser.getName().equalsIgnoreCase("AdditionalProduct")) {
            // Clearing isProducto makes Name, Region, RowId and Product inside this element go to
            // adicionalProducto rather than mProducto.
            isAdditionalProduct = true;
            adicionalProducto = new AdditionalProduct();
            isProducto = false;
          } else if (parser.getName().equalsIgnoreCase("Name") && isAdditionalProduct && !isProductAttributes) {
            adicionalProducto.setName(parser.nextText());
          } else if (parser.getName().equalsIgnoreCase("Product") && isAdditionalProduct && !isProductAttributes) {
            adicionalProducto.setProduct(parser.nextText());
          } else if (parser.getName().equalsIgnoreCase("Region") && isAdditionalProduct && !isProductAttributes) {
            adicionalProducto.setRegion(parser.nextText());
          } else if (parser.getName().equalsIgnoreCase("RowId") && isAdditionalProduct && !isProductAttributes) {
            adicionalProducto.setRowId(parser.nextText());
          }
        // 3 = END_TAG
        } else if (eventType == 3) {
          // A closing Product stores mProducto and closes every section. Each product section
          // starts its own mProducto, so every Product adds a separate object.
          if (parser.getName().equalsIgnoreCase("Product")) {
            // For example, two Product sections in one voucher give two entries in Product,
            // because the opening of the second section replaced mProducto.
            mConsultarVoucherDTO.Product.add(mProducto);
            isProducto = false;
            isCCGGAttachments = false;
            isAttachedFiles = false;
            isCCGGProducts = false;
            isProductAttributes = false;
            isSolicitante = false;
          }

          if (parser.getName().equalsIgnoreCase("Benefits")) {
            // The loop limit stays at the body's depth, so parsing continues past this Benefits
            // to the elements that follow it.
            depth = Math.min(depth, parser.getDepth());
            isProducto = false;
            isCCGGAttachments = false;
            isAttachedFiles = false;
            isCCGGProducts = false;
            isProductAttributes = false;
            isTopClient = false;
            // The voucher is stored only when Benefits closes. A body cut off inside a Benefits
            // element leaves that voucher out of the list.
            mBeneficios.consultarVouchers.add(mConsultarVoucherDTO);
          }
          if (parser.getName().equalsIgnoreCase("ProductAttribute") || parser.getName().equalsIgnoreCase("AdditionalProductAttribute")) {
            // An attribute goes to mProducto while a Product is open, and otherwise to
            // adicionalProducto while an AdditionalProduct is open. An attribute without a Name
            // element, such as one carrying only Value and RowId, is dropped.
            if (isProducto) {
              if (atributos.Name != null) {
                mProducto.ProductAttribute.add(atributos);
              }
            }else {
              if (isAdditionalProduct && atributos.Name != null) {
                adicionalProducto.getProductAttribute().add(atributos);
              }
            }
          }
          if (parser.getName().equalsIgnoreCase("AdditionalProduct")) {
            // The finished additional product joins the current voucher, and all section flags are
            // cleared so that following tags count as voucher-level again.
            mConsultarVoucherDTO.ProductAdditional.add(adicionalProducto);
            isAdditionalProduct = false;
            isProducto = false;
            isCCGGAttachments = false;
            isAttachedFiles = false;
            isCCGGProducts = false;
            isProductAttributes = false;
            isSolicitante = false;
          }
          if (parser.getName().equalsIgnoreCase("ListaTopClientes") && topClient.NombreComercialPrincipal != null) {
            mConsultarVoucherDTO.ListaTopClientes.add(topClient);
          }
          if (parser.getName().equalsIgnoreCase("ResponseWC")) {
            // The QuestionRequired text, kept since its own tag, is copied into the result only
            // when ResponseWC closes. If that tag never closes, mBeneficios.QuestionRequired is
            // not set.
            mBeneficios.QuestionRequired = questionRequiredTemp;
          }
        }
      }
    } catch (IOException e) {
      Log.e("service", e.getMessage());
    } catch (XmlPullParserException e) {
      Log.e("service", e.getMessage());
    }
  }

}
