/*
 * Turns a getClasificadores reply into four Vectors of model objects plus an int hash.
 * parseResponseBody recreates the Vectors, then sends each section element (Clasificadores,
 * ClasificadorValores, ClasificadoresMix, Configuraciones) to a section method. That method passes
 * each matching child to a per-item method, which builds one object, feeds every text child's name
 * and text to the matching fill method, and appends the object to its Vector. The getters return
 * the Vectors themselves, which are null until parseResponseBody has run.
 */
package com.prirevio.ubika.core.ws;

import com.prirevio.core.libs.org.kxml2.KXmlParser;
import com.prirevio.core.libs.org.kxml2.XmlPullParserException;
import com.prirevio.core.runtime.RTIOException;
import com.prirevio.core.runtime.RTXmlPullParserException;
import com.prirevio.ubika.model.Clasificador;
import com.prirevio.ubika.model.ClasificadorMix;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Configuracion;
import com.prirevio.ubika.utiles.Functions;

import java.io.IOException;
import java.util.Vector;

// Parser event types used below: 2 = START_TAG, 3 = END_TAG
public class ClasificadoresResponse extends Response
{
 
  private Vector clasificadores;
  private Vector clasificadorValores;
  private Vector clasificadoresMix;
  private Vector configuraciones;

  /**
   * Taken from the HashCode element's text.
   */
  public int hashCode;
  
  /**
   * Maps one child element onto the Clasificador by tag name and ignores unknown names.
   * Integer.parseInt throws NumberFormatException on empty or non-numeric text. parseResponseBody
   * catches only the parser's checked exceptions, so that error reaches the caller.
   */
  private void fillClasificador( Clasificador clasificador, String key, String value )
  {
    if( key.equals( "Id" ) )
    {
      clasificador.setId( Integer.parseInt( value ) );
    }
    else if( key.equals( "IdPrograma" ) )
    {
      clasificador.setProgramaId( Integer.parseInt( value ) );
    }
    else if( key.equals( "Nombre" ) )
    {
      clasificador.setName( value );
    }
    else if( key.equals( "IconoUrl" ) )
    {
      clasificador.setUrlIcon( value );  
    }
  }
  
  private void fillClasificadorMix( ClasificadorMix cm, String key, String value )
  {
    if( key.equals( "IdClasificadorMix" ) )
    {
      cm.setIdClasificadorValor( Integer.parseInt( value ) );
    }
    else if( key.equals( "IdClasificador" ) )
    {
      cm.setIdClasificadorFiltro( Integer.parseInt( value ) );
    }
    else if( key.equals( "IdValorMix" ) )
    {
      // An empty IdValorMix becomes ClasificadorMix.NO_VALUE instead of failing in parseInt.
      cm.setIdClasificadorValorFiltro( ! Functions.isEmpty( value ) ? Integer.parseInt( value ) : ClasificadorMix.NO_VALUE ); 
    }
  }
  
  private void fillClasificadorValor( ClasificadorValor clasificadorValor, String key, String value )
  {
    if( key.equals( "Id" ) )
    {
      clasificadorValor.setId( Integer.parseInt( value ) );
    }
    else if( key.equals( "IdClasificador" ) )
    {
      clasificadorValor.setIdClasificador( Integer.parseInt( value ) );
    }
    else if( key.equals( "Nombre" ) )
    {
      clasificadorValor.setName( value );
    }
    else if( key.equals( "IconoUrlBig" ) )
    {
      clasificadorValor.setUrlBigIcon( value );  
    }
    else if( key.equals( "IconoUrlSmall" ) )
    {
      clasificadorValor.setUrlSmallIcon( value );   
    }
    else if( key.equals( "IdPadre" ) )
    {
      // An empty IdPadre is stored as -1 rather than parsed, e.g. "" gives -1 and "12" gives 12.
      clasificadorValor.setParentId( ! Functions.isEmpty( value ) ? Integer.parseInt( value ) : - 1 );   
    }
    else if( key.equals( "Principal" ) )
    {
      // Only a case-insensitive "true" counts: "True" gives true, while "1" or "yes" give false.
      clasificadorValor.setPrincipal( value.toLowerCase().equals( "true" ) );
    }
    else if( key.equals( "Valor" ) )
    {
      clasificadorValor.setValor( value.toLowerCase().equals( "true" ) );
    }
  }
  
  private void fillConfiguracion( Configuracion configuracion, String key, String value )
  {
    if( key.equals( "Id" ) )
    {
      // The Id of a Configuracion is kept as text; only IdPrograma is parsed as an int.
      configuracion.setIdConfiguracion( value );
    }
    else if( key.equals( "Valor" ) )
    {
      configuracion.setValor( value );
    }
    else if( key.equals( "IdPrograma" ) )
    {
      configuracion.setIdPrograma( Integer.parseInt( value ) );
    }
  }

  /**
   * Called with the parser on the Clasificador START_TAG. type starts at 0, so the loop is entered
   * even though the current name is already Clasificador. The loop stops only on the END_TAG with
   * that name and leaves the parser there. getName() is null on text events, and the null test
   * lets those through. Each child must hold only text, since nextText throws on a nested element.
   */
  private void parseClasificador( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth    = parser.getDepth();
    int type     = 0;
    Clasificador clasificador = new Clasificador();
    
    while( ( depth <= parser.getDepth() ) && ( ( parser.getName() == null ) || ( !( parser.getName().equals( "Clasificador" ) ) || ( type != 3 ) ) ) )
    {
      type = parser.next();
      
      if( type == 2 )
      {
        fillClasificador( clasificador, parser.getName(), parser.nextText() );
      }
    }

    clasificadores.addElement( clasificador );
  }
  
  private void parseClasificadores( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth = parser.getDepth();

    // The loop continues only while each next() lands on a START_TAG. After a Clasificador is
    // parsed, the parser sits on its END_TAG, so a following sibling keeps the loop going. The
    // section's closing tag, or any text event between children, ends it.
    while( ( depth <= parser.getDepth() ) && ( parser.next() == 2 ) )
    {
      if( parser.getName().equals( "Clasificador" ) )
      {
        parseClasificador( parser );
      }
    }
  }
  
  private void parseClasificadorMix( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth    = parser.getDepth();
    int type     = 0;
    ClasificadorMix clasificadorMix = new ClasificadorMix();
    
    // Uses the same end test as parseClasificador, keyed on the ClasificadorMix END_TAG.
    while( ( depth <= parser.getDepth() ) && ( ( parser.getName() == null ) || ( !( parser.getName().equals( "ClasificadorMix" ) ) || ( type != 3 ) ) ) )
    {
      type = parser.next();
      
      if( type == 2 )
      {
        fillClasificadorMix( clasificadorMix, parser.getName(), parser.nextText() );
      }
    }

    clasificadoresMix.addElement( clasificadorMix );
  }
  
  private void parseClasificadoresMix( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth = parser.getDepth();

    while( ( depth <= parser.getDepth() ) && ( parser.next() == 2 ) )
    {
      if( parser.getName().equals( "ClasificadorMix" ) )
      {
        parseClasificadorMix( parser );
      }
    }
  }

  private void parseClasificadorValor( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth    = parser.getDepth();
    int type     = 0;
    ClasificadorValor clasificadorValor = new ClasificadorValor();

    while( ( depth <= parser.getDepth() ) && ( ( parser.getName() == null ) || ( !( parser.getName().equals( "ClasificadorValor" ) ) || ( type != 3 ) ) ) )
    {
      type = parser.next();
      
      if( type == 2 )
      {
        fillClasificadorValor( clasificadorValor, parser.getName(), parser.nextText() );
      }
    }

    clasificadorValores.addElement( clasificadorValor );
  }
  
  private void parseConfiguracion( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth    = parser.getDepth();
    int type     = 0;
    Configuracion configuracion = new Configuracion();
    
    while( ( depth <= parser.getDepth() ) && ( ( parser.getName() == null ) || ( !( parser.getName().equals( "Configuracion" ) ) || ( type != 3 ) ) ) )
    {
      type = parser.next();
      
      if( type == 2 )
      {
        fillConfiguracion( configuracion, parser.getName(), parser.nextText() );
      }
    }

    configuraciones.addElement( configuracion );
  }

  private void parseClasificadorValores( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth = parser.getDepth();

    while( ( depth <= parser.getDepth() ) && ( parser.next() == 2 ) )
    {
      if( parser.getName().equals( "ClasificadorValor" ) )
      {
        parseClasificadorValor( parser );
      }
    }
  }
  
  private void parseConfiguraciones( KXmlParser parser ) throws XmlPullParserException, IOException
  {
    int depth = parser.getDepth();

    while( ( depth <= parser.getDepth() ) && ( parser.next() == 2 ) )
    {
      if( parser.getName().equals( "Configuracion" ) )
      {
        parseConfiguracion( parser );
      }
    }
  }

  /**
   * Returns the live Vector, not a copy, so a caller's changes show in later calls; its elements
   * are ClasificadorValor objects and need a cast.
   */
  public Vector getClasificadorValores()
  {
    return clasificadorValores;
  }

  public Vector getClasificadores()
  {
    return clasificadores;
  }

  public Vector getClasificadoresMix()
  {
    return clasificadoresMix;
  }

  public Vector getConfiguraciones()
  {
    return configuraciones;
  }

  @Override
  protected void parseResponseBody( KXmlParser parser )
  {
    try
    {
      // Fresh Vectors are made on every call, so parsing a second body discards the earlier lists
      // instead of appending to them.
      clasificadores      = new Vector();
      clasificadorValores = new Vector();
      clasificadoresMix   = new Vector();
      configuraciones     = new Vector();
      
      int depth = parser.getDepth();

      // Runs until the parser moves past the end of the element it was on when called. Tags not
      // named here are passed over, but this loop still examines their children.
      while( depth <= parser.getDepth() )
      {
        int type = parser.next();

        if( type == 2 )
        {
          if( parser.getName().equals( "HashCode" ) )
          {
            try
            {
              hashCode = Integer.parseInt( parser.nextText() );
            }
            catch( Exception e )
            {
              // Any failure here, from nextText or parseInt, is printed and swallowed so the other
              // sections are still read; hashCode keeps its earlier value, 0 on a fresh object.
              e.printStackTrace();
            }
          }
          else if( parser.getName().equals( "Clasificadores" ) )
          {
            parseClasificadores( parser );
          }
          else if( parser.getName().equals( "ClasificadorValores" ) )
          {
            parseClasificadorValores( parser );
          }
          else if( parser.getName().equals( "ClasificadoresMix" ) )
          {
            parseClasificadoresMix( parser );
          }
          else if( parser.getName().equals( "Configuraciones" ) )
          {
            parseConfiguraciones( parser ); 
          }
        }
      }

    }
    catch( XmlPullParserException e )
    {
      // Checked parser exceptions are rethrown wrapped, because the override declares none.
      throw new RTXmlPullParserException( e );
    }
    catch( IOException e )
    {
      throw new RTIOException( e );
    }
  }

}
