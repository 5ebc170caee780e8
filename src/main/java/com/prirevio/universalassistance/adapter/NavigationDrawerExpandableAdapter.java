/*
 * Builds an expandable navigation drawer: each MenuDrawer in the list becomes a group row with an
 * icon and a label, and each string resource id in its subItemNameMenus array becomes a child row.
 * Every child label stores its resource id as a view tag and sends clicks to onClick. onClick
 * closes the drawer through the fragment, then compares that id to pick a screen for the listener.
 * Some entries open only when a ConsultarVoucher is held in DataStore, and others only when the
 * network is up; otherwise a Toast shows instead.
 */
package com.prirevio.universalassistance.adapter;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prirevio.ubika.platform.configuration.Preferences;
import com.prirevio.ubika.platform.implementation.MainApplicationUbika;
import com.prirevio.ubika.platform.log.Log;
import com.prirevio.universalassistance.R;
import com.prirevio.universalassistance.dao.DataStore;
import com.prirevio.universalassistance.dto.Beneficios;
import com.prirevio.universalassistance.dto.ConsultarVoucher;
import com.prirevio.universalassistance.dto.MenuDrawer;
import com.prirevio.universalassistance.teleasistencia.TeleasistenciaManager;
import com.prirevio.universalassistance.ui.ScreenFactory;
import com.prirevio.universalassistance.ui.activity.BaseActivity;
import com.prirevio.universalassistance.ui.activity.MainActivity;
import com.prirevio.universalassistance.ui.fragments.NavigationDrawerFragment;
import com.prirevio.universalassistance.util.FirebaseLogger;
import com.prirevio.universalassistance.util.Utils;

import java.util.ArrayList;

public class NavigationDrawerExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Raw list of MenuDrawer items. The group position indexes it directly, and each read casts
     * the entry back to MenuDrawer.
     */
    private final ArrayList menuDrawers;
    private Context context;
    /**
     * Set through setListener after construction. onClick calls it without a null check, so it
     * must be set before any child label can be clicked.
     */
    private NavigationDawerAdapterListener listener;
    /**
     * Used only to close the drawer at the start of every click.
     */
    private NavigationDrawerFragment fragment;


    public NavigationDrawerExpandableAdapter(Context context, ArrayList<MenuDrawer> menuDrawers, NavigationDrawerFragment fragment) {
        this.menuDrawers = menuDrawers;
        this.context = context;
        this.fragment = fragment;
    }

    private void logEvent(String event){
        FirebaseLogger.getInstance().logEvent2(MainApplicationUbika.getAppContext(),event);
    }


    public void setListener(NavigationDawerAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        MenuDrawer menuDrawerParent =(MenuDrawer) menuDrawers.get(groupPosition);
        // The child object is the label's string resource id, boxed as an Integer.
        return menuDrawerParent.subItemNameMenus[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MenuDrawer menuDrawerParent =(MenuDrawer) this.menuDrawers.get(groupPosition);
        int subItemId =  menuDrawerParent.subItemNameMenus[childPosition];
        // Combines the group id with the label's resource id, so the same label under two
        // different groups still gets two different ids.
        return getCombinedChildId(getGroupId(groupPosition), subItemId);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View v;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without attaching, so the parent supplies layout params and the list adds
            // the view itself.
            v = LayoutInflater.from(this.context).inflate(R.layout.navigation_drawer_item_child, parent, false);
            viewHolder.icon = (ImageView) v.findViewById(R.id.navigation_drawer_imageView);
            viewHolder.label = (TextView) v.findViewById(R.id.navigation_drawer_textView);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        MenuDrawer menuDrawerParent =(MenuDrawer) menuDrawers.get(groupPosition);
        int labelId =  menuDrawerParent.subItemNameMenus[childPosition];
        viewHolder.label.setText(labelId);
        // The resource id kept here is what onClick reads back to decide which entry was chosen.
        viewHolder.label.setTag(labelId);
        // Clicks are caught on the label rather than the row, because isChildSelectable returns
        // false for every child.
        viewHolder.label.setOnClickListener(this);
        // Child rows show no icon; clearing it stops a reused view from keeping a drawable from an
        // earlier binding.
        viewHolder.icon.setImageDrawable(null);
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MenuDrawer menuDrawer =(MenuDrawer) menuDrawers.get(groupPosition);
        // A null sub-item array counts as zero children, so that group has nothing to expand.
        return menuDrawer.subItemNameMenus == null? 0: menuDrawer.subItemNameMenus.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuDrawers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return menuDrawers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        MenuDrawer menu = (MenuDrawer) menuDrawers.get(groupPosition);
        // The id comes from the MenuDrawer's hashCode. hasStableIds returns false, so the list
        // does not rely on these ids staying the same across data changes.
        return getCombinedGroupId(menu.hashCode());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        MenuDrawer menu = (MenuDrawer) menuDrawers.get(groupPosition);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(this.context).inflate(R.layout.navigation_drawer_item, parent, false);
            viewHolder.icon = (ImageView) v.findViewById(R.id.navigation_drawer_imageView);
            viewHolder.label = (TextView) v.findViewById(R.id.navigation_drawer_textView);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) v.getTag();
        }
        // menu.drawable is a drawable resource id, resolved through the context's resources on
        // every bind.
        viewHolder.icon.setImageDrawable(context.getResources().getDrawable(menu.drawable));
        viewHolder.label.setText(menu.itemNameMenu);
        return v;


    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Stays null when DataStore has no voucher. The lookup exception is caught and printed,
        // and every voucher check below reads that null as "not available".
        ConsultarVoucher voucher = null;
        try {
            voucher = (ConsultarVoucher) DataStore.getInstance().getObject(ConsultarVoucher.class.getName(), ConsultarVoucher.class);
        } catch (DataStore.ObjectNotFoundException e) {
            e.printStackTrace();
        }

        // The drawer closes before any branch runs, including branches that only show a Toast or
        // do nothing.
        fragment.closeDrawer();
        // Unboxes the Integer tag set in getChildView; group rows never reach here because they
        // have no click listener from this adapter.
        int menuSelected = (int) view.getTag();
        if (menuSelected == R.string.menu_drawer_ingresar) {
            listener.navigateTo(ScreenFactory.SCREEN.NEW_LOGIN);
        } else if (menuSelected == R.string.menu_drawer_salir) {
            listener.navigateTo(ScreenFactory.SCREEN.INICIO);
            // Logout clears the stored document number and the cached voucher and benefits, so
            // later voucher checks find nothing. It also casts context to MainActivity to hide the
            // loading view.
            new Preferences(context).set("documentNumber", "");
            DataStore.getInstance().removeObject(ConsultarVoucher.class, ConsultarVoucher.class.getName());
            DataStore.getInstance().removeObject(Beneficios.class, Beneficios.class.getName());
            ((MainActivity) context).hideLoading();
        } else if (menuSelected == R.string.menu_drawer_clientes) {
            // With a voucher already stored, this entry only closes the drawer.
            if (voucher == null) {
                listener.navigateTo(ScreenFactory.SCREEN.NEW_LOGIN);
            }
        } else if (menuSelected == R.string.menu_drawer_lineas_asistencia) {
            if (voucher != null) {
                listener.navigateTo(ScreenFactory.SCREEN.LINEAS_ASISTENCIA);
            } else {
                // The locked-feature message is a format string filled with the entry's own label;
                // the same pattern repeats for each voucher-gated entry.
                Toast.makeText(context, context.getString(R.string.screen_default_mensaje_bloqueo, context.getString(R.string.menu_drawer_lineas_asistencia)), Toast.LENGTH_SHORT).show();
            }
        } else if (menuSelected == R.string.menu_drawer_cobertura) {
            // The event is logged before the voucher check, so it is recorded even when access is
            // blocked.
            logEvent("menu_micobertura");
            if (voucher != null) {
                listener.navigateTo(ScreenFactory.SCREEN.COBERTURA);
            } else {
                Toast.makeText(context, context.getString(R.string.screen_default_mensaje_bloqueo, context.getString(R.string.menu_drawer_cobertura)), Toast.LENGTH_SHORT).show();
            }
        } else if (menuSelected == R.string.menu_drawer_novedades) {
            listener.navigateTo(ScreenFactory.SCREEN.NOVEDADES);
        } else if (menuSelected == R.string.menu_drawer_oficinas_comerciales) {
            logEvent("Commercial_Offices");
            listener.navigateTo(ScreenFactory.SCREEN.OFICINAS_COMERCIALES);
        } else if (menuSelected == R.string.menu_drawer_acerca_de) {
            logEvent("menu_acercade");
            listener.navigateTo(ScreenFactory.SCREEN.ACERCA);
        } else if(menuSelected == R.string.menu_drawer_chat_asistencial) {
            if (voucher != null) {
                listener.navigateTo(ScreenFactory.SCREEN.CHAT_ASISTENCIAL);
            } else {
                Toast.makeText(context, context.getString(R.string.screen_default_mensaje_bloqueo, context.getString(R.string.menu_drawer_chat_asistencial)), Toast.LENGTH_SHORT).show();
            }
        } else if(menuSelected == R.string.menu_drawer_teleasistencia) {
            if (voucher != null) {
                // -1 is PackageManager.PERMISSION_DENIED, so the consultation runs only when
                // location permission is granted and no rationale is due. context must be a
                // MainActivity here.
                if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != -1) && (!ActivityCompat.shouldShowRequestPermissionRationale((MainActivity) context, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                    TeleasistenciaManager.getInstance(context).consultarTeleasistencia();
                } else {
                    // This branch asks for the same permission checked above,
                    // using request code 500. The activity's result handler must use that code.
                    ActivityCompat.requestPermissions((MainActivity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 500);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.screen_default_mensaje_bloqueo, context.getString(R.string.menu_drawer_teleasistencia)), Toast.LENGTH_SHORT).show();
            }
        } else if(menuSelected == R.string.menu_drawer_administrador_gastos) {
            listener.navigateTo(ScreenFactory.SCREEN.ADMINISTRADOR_GASTOS);
        } else if(menuSelected == R.string.menu_drawer_lista_viaje) {
            listener.navigateTo(ScreenFactory.SCREEN.LISTA_VIAJE);
        }  else if(menuSelected == R.string.menu_drawer_cuidamos_mundo) {
            listener.navigateTo(ScreenFactory.SCREEN.CUIDAMOS_MUNDO);
        }  else if(menuSelected == R.string.menu_drawer_clima) {
            // The weather entry has no action
        }  else if(menuSelected == R.string.menu_drawer_translate) {
            // Takes the ConnectivityManager from the context; without a connection, a
            // no-connection Toast replaces navigation.
            if (Utils.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)))
                listener.navigateTo(ScreenFactory.SCREEN.TRANSLATE);
            else
                Toast.makeText(context, R.string.mensaje_no_hay_conexion, Toast.LENGTH_SHORT).show();
        }  else if(menuSelected == R.string.menu_drawer_sizes) {
            listener.navigateTo(ScreenFactory.SCREEN.SIZES);
        }  else if(menuSelected == R.string.menu_drawer_currency_converter) {
            // Same network gate as the translate entry.
            if (Utils.isNetworkAvailable((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)))
                listener.navigateTo(ScreenFactory.SCREEN.CURRENCY_CONVERTER);
            else
                Toast.makeText(context, R.string.mensaje_no_hay_conexion, Toast.LENGTH_SHORT).show();
        }else if(menuSelected == R.string.menu_drawer_wifi_call) {
                try {
                    String manufacturer = Build.MANUFACTURER;
                    // This entry skips the listener and navigates through BaseActivity with an
                    // empty Bundle. Any exception, including a ClassCastException when context is
                    // not a BaseActivity, is only logged.
                    BaseActivity screenToGO = (BaseActivity) context;
                    Bundle bundle = new Bundle();
                    screenToGO.navigateToScreen(ScreenFactory.SCREEN.VOIP, bundle);
                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }else if(menuSelected == R.string.menu_drawer_icovid){
                listener.navigateTo(ScreenFactory.SCREEN.iCOVID);
            }

    }

    /**
     * Receives every navigation request made from onClick, except the wifi call entry.
     */
    public interface NavigationDawerAdapterListener {
        void navigateTo(ScreenFactory.SCREEN screenName);
    }

    /**
     * Stored as the row view's tag. Both layouts must provide the same two view ids for the
     * lookups to succeed.
     */
    private class ViewHolder {
        public ImageView icon;
        public TextView label;
    }


}
