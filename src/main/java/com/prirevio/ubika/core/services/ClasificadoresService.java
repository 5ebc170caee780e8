/*
 * Filters the classifiers and classifier values held in Session by a selected principal value and
 * builds them into a tree Model; it also loads remote configurations. The private helpers read the
 * ClasificadorMix entries whose value id matches the selected value, and use their filter ids to
 * pick which classifiers and non-principal values belong to that selection. getTreeModel joins
 * those two lists into nodes and reads two per-selection settings from ConfigurationManager to
 * mark a pending node and a selected node. getClasificadores does not touch Session; it fetches
 * configurations over the network and hands them to ConfigurationManager.
 */
package com.prirevio.ubika.core.services;

import com.prirevio.core.configuration.URLEnvironment;
import com.prirevio.core.dto.Dto;
import com.prirevio.core.tunnel.TunnelDescriptor;
import com.prirevio.core.ws.ServiceBase;
import com.prirevio.ubika.business.Session;
import com.prirevio.ubika.core.interfaces.ClasificadorCache;
import com.prirevio.ubika.logic.ConfigurationManager;
import com.prirevio.ubika.model.Clasificador;
import com.prirevio.ubika.model.ClasificadorMix;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.network.UbikaLoader;
import com.prirevio.ubika.network.UbikaResponseList;
import com.prirevio.ubika.network.models.BaseResponse;
import com.prirevio.ubika.network.models.Configurations;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.util.ui.tree.Model;
import com.prirevio.util.ui.tree.ModelNode;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class ClasificadoresService
    extends ServiceBase
{
    private ClasificadorCache clasificadorCache;


    public ClasificadoresService()
    {
        this.clasificadorCache = Session.getInstance().getClasificadorCache();
    }


    /**
     * Returns the mix entries that link to the selected value, in Session order, or an empty
     * Vector when Session has none; selected must be non-null once any entry exists.
     */
    private Vector getClasifMixBySelected(ClasificadorValor selected)
    {
        Vector filteredClasifMix = new Vector();
        Vector clasifMixAll = Session.getInstance().getClasificadoresMix();

        if (clasifMixAll != null)
        {
            for (int i = 0; i < clasifMixAll.size(); i++)
            {
                ClasificadorMix clasifMix = (ClasificadorMix)clasifMixAll.elementAt(i);

                if (clasifMix.getIdClasificadorValor() == selected.getId())
                {
                    filteredClasifMix.addElement(clasifMix);
                }
            }
        }

        return filteredClasifMix;
    }


    /**
     * Keeps each classifier whose id equals the filter id of some matching mix entry, and the
     * break adds a classifier at most once even if several entries name it. Example: entries for
     * the selected value with filter ids 3 and 5, over classifiers 1 to 5, yield classifiers 3 and
     * 5 in Session order.
     */
    private Vector getClasificadoresBySelected(ClasificadorValor selected)
    {
        Vector filteredClasificadores = new Vector();
        Vector clasificadoresAll = Session.getInstance().getClasificadores();
        Vector clasifMixAll = getClasifMixBySelected(selected);

        if (clasificadoresAll != null)
        {
            for (int i = 0; i < clasificadoresAll.size(); i++)
            {
                Clasificador clasificador = (Clasificador)clasificadoresAll.elementAt(i);

                for (int j = 0; j < clasifMixAll.size(); j++)
                {
                    ClasificadorMix clasifMix = (ClasificadorMix)clasifMixAll.elementAt(j);

                    if (clasifMix.getIdClasificadorFiltro() == clasificador.getId())
                    {
                        filteredClasificadores.addElement(clasificador);
                        break;
                    }
                }
            }
        }

        return filteredClasificadores;
    }


    /**
     * Uses the same matching as for classifiers, but compares each value's owning classifier id,
     * and principal values are never included.
     */
    private Vector getClasificadoresValorBySelected(ClasificadorValor selected)
    {
        Vector filteredClasificadoresValor = new Vector();
        Vector clasificadoresValorAll = Session.getInstance().getClasificadorValores();
        Vector clasifMixAll = getClasifMixBySelected(selected);

        if (clasificadoresValorAll != null)
        {
            for (int i = 0; i < clasificadoresValorAll.size(); i++)
            {
                ClasificadorValor clasificadorValor = (ClasificadorValor)clasificadoresValorAll.elementAt(i);

                if (!clasificadorValor.isPrincipal())
                {
                    for (int j = 0; j < clasifMixAll.size(); j++)
                    {
                        ClasificadorMix clasifMix = (ClasificadorMix)clasifMixAll.elementAt(j);

                        if (clasifMix.getIdClasificadorFiltro() == clasificadorValor.getIdClasificador())
                        {
                            filteredClasificadoresValor.addElement(clasificadorValor);
                            break;
                        }
                    }
                }
            }
        }

        return filteredClasificadoresValor;
    }


    /**
     * Does a linear search over getClasificadoresPrincipales, which is rebuilt from Session on
     * every call, and returns null when no principal value has that id.
     */
    public ClasificadorValor getClasificadorValorPrincipal(int id)
    {
        ClasificadorValor value = null;
        Vector principales = getClasificadoresPrincipales();

        for (int i = 0; i < principales.size(); i++)
        {
            value = (ClasificadorValor)principales.elementAt(i);

            if (value.getId() == id) { return value; }
        }

        return null;
    }


    /**
     * Fetches configurations with a UbikaLoader built from the current URLEnvironment and
     * TunnelDescriptor settings. On success it passes the list to ConfigurationManager.update and
     * then reports an empty Dto, so listeners learn only that the load finished.
     */
    public void getClasificadores()
    {
        UbikaLoader ubikaLoader = new UbikaLoader(MainApplicationUbika.getAppContext(), URLEnvironment.baseUrl, URLEnvironment.catalogUrl, 30L);

        ubikaLoader.configurations(String.valueOf(TunnelDescriptor.timeout), TunnelDescriptor.device.deviceOS,
            TunnelDescriptor.baseUrl, new UbikaResponseList<Configurations>()
        {
            // A failed load is passed on to the listener.
            @Override
            public void onFail(BaseResponse response)
            {
                // A null response is reported as an empty description.
                _listener.onFailed(response != null ? response.getErrorDescription() : "");
            }


            @Override
            public void onResponse(final List<Configurations> configurations)
            {
                ConfigurationManager.getInstance().update(configurations);
                Dto dto = new Dto();
                _listener.onSuccess(dto);
            }
        });
    }


    /**
     * Returns the values flagged principal, in Session order, or an empty Vector when Session
     * holds no values.
     */
    public Vector getClasificadoresPrincipales()
    {
        Vector filteredClasificadoresValor = new Vector();

        Vector clasificadoresValorAll = Session.getInstance().getClasificadorValores();

        if (clasificadoresValorAll != null)
        {
            for (int i = 0; i < clasificadoresValorAll.size(); i++)
            {
                ClasificadorValor clasificadorValor = (ClasificadorValor)clasificadoresValorAll.elementAt(i);

                if (clasificadorValor.isPrincipal())
                {
                    filteredClasificadoresValor.addElement(clasificadorValor);
                }
            }
        }


        return filteredClasificadoresValor;
    }


    /**
     * Nodes are registered under string keys, "C" plus the id for classifiers and "CV" plus the id
     * for values, which lets a value name either its classifier or another value as its parent.
     */
    public Model getTreeModel(ClasificadorValor selected, boolean usarPaths)
    {
        Model model = new Model();
        Vector clasificadoresParaArbol = getClasificadoresBySelected(selected);
        Vector filteredClasificadoresValor = getClasificadoresValorBySelected(selected);

        // Both settings are looked up for the selected id with -1 as the fallback, so without a
        // configured entry neither check below matches a classifier id other than -1.
        int defaultChildId_checkeed = ConfigurationManager.getInstance()
            .getIntValueNullable("FilterScreen.MyLocation.ExcludeWith", selected.getId(), -1);
        int defaultChildId_selected = ConfigurationManager.getInstance()
            .getIntValueNullable("FilterScreen.MyLocation.Node", selected.getId(), -1);

        ModelNode root = model.getRoot();

        Enumeration en = clasificadoresParaArbol.elements();
        while (en.hasMoreElements())
        {
            Clasificador clasificador = (Clasificador)en.nextElement();
            ModelNode modelNode = new ModelNode(clasificador.getName(), clasificador);
            // The classifier is registered under its key first so that values in the loop below
            // can name it as parent; it is attached to root only at the end of the iteration.
            model.addNode("C" + clasificador.getId(), modelNode, ModelNode.LEVEL_ROOT);

            if (defaultChildId_checkeed == clasificador.getId())
            {
                model.setPendingNode(modelNode);
            }

            if (defaultChildId_selected == clasificador.getId())
            {
                model.setSelectedNode(modelNode);
            }

            Enumeration item = filteredClasificadoresValor.elements();

            while (item.hasMoreElements())
            {
                ClasificadorValor clasificadorValor = (ClasificadorValor)item.nextElement();

                if (clasificadorValor.getIdClasificador() == clasificador.getId())
                {
                    // A value with no parent (ID_NO_PADRE) hangs directly from its classifier;
                    // otherwise it hangs from the value node keyed "CV" plus its parent id, so
                    // parent 12 gives "CV12".
                    String parentId =
                        clasificadorValor.getParentId() == ClasificadorValor.ID_NO_PADRE ? "C" + clasificador.getId() : "CV" +
                            clasificadorValor.getParentId();
                    ModelNode modelNodeValor = new ModelNode(clasificadorValor.getName(), clasificadorValor);
                    model.addNode("CV" + clasificadorValor.getId(), modelNodeValor, parentId);
                }
            }

            // Si solamente tiene un hijo y dicho hijo contiene la misma descripción solo mostrar el hijo.
            Vector children = model.getChildren(modelNode);

            // Example: a classifier "Zona" whose only child is a value also named "Zona" is
            // dropped, and the value node is attached to root in its place.
            if ((children != null) && (children.size() == 1))
            {
                ModelNode child = (ModelNode)children.elementAt(0);

                if (child.toString().equals(modelNode.toString()))
                {
                    model.removeChildren(modelNode);
                    model.detach(child);
                    model.addChild(root, child);
                    // continue skips the addChild below, so the emptied classifier node never
                    // reaches root.
                    continue;
                }
            }

            model.addChild(root, modelNode);
        }

        return model;
    }
}
