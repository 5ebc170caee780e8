/*
 * Opens the app's screens and dialogs from anywhere. It remembers the current context and the
 * activity in front, which screens update through setContext or setRunningActivity. Every
 * navigation builds an Intent from that context, with the data packed as Bundle extras. The place
 * list, detail and map views all open PlaceListScreen and differ only in their extras. Dialogs and
 * the loading spinner need an activity and are posted to the main thread, so they may be called
 * from worker threads. getInstance casts the shared AbsScreenManager instance, so it works only
 * when that instance is this class or a subclass.
 */
package com.prirevio.ubika.platform.implementation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Adapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.prirevio.ubika.dto.PlaceListDto;
import com.prirevio.ubika.model.ClasificadorValor;
import com.prirevio.ubika.model.Promocion;
import com.prirevio.ubika.platform.parcelables.ClasificadorValorParcelable;
import com.prirevio.ubika.platform.parcelables.FiltroPromocionParcelable;
import com.prirevio.ubika.platform.parcelables.PositionParcelable;
import com.prirevio.ubika.platform.parcelables.PromocionParcelable;
import com.prirevio.ubika.platform.ui.fragments.FilterFragment;
import com.prirevio.ubika.platform.ui.screens.EnvironmentSelectorActivity;
import com.prirevio.ubika.platform.ui.screens.FilterScreen;
import com.prirevio.ubika.platform.ui.screens.MainScreen;
import com.prirevio.ubika.platform.ui.screens.PlaceListScreen;
import com.prirevio.ubika.platform.ui.screens.UbikaScreen;
import com.prirevio.ubika.platform.ui.screens.WebScreen;
import com.prirevio.ubika.screenmanager.AbsScreenManager;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The framework's screen manager: it knows the activity in front and opens the screens. An app
 * names its own first screen by overriding getMainScreen().
 */
public class ScreenManagerUbika extends AbsScreenManager {

	/**
	 * When null, getContext falls back to the application context.
	 */
	private Context context;
	private Activity runningActivity;
	/**
	 * Touched only inside posted runnables, so always on the main thread; null when no spinner is
	 * showing.
	 */
	private ProgressDialog loading;

	public static ScreenManagerUbika getInstance() {
		return (ScreenManagerUbika) AbsScreenManager.getInstance();
	}

	public Context getContext() {
		return context != null ? context : MainApplicationUbika.getAppContext();
	}

	/**
	 * Screens call this when they start; an activity given here is also the one in front.
	 */
	public void setContext(Context context) {
		this.context = context;
		// A context that is not an activity leaves runningActivity as it was.
		if (context instanceof Activity) {
			runningActivity = (Activity) context;
		}
	}

	public Activity getRunningActivity() {
		return runningActivity;
	}

	public void setRunningActivity(Activity activity) {
		this.runningActivity = activity;
		// Also becomes the context, so setRunningActivity(null) sends later getContext calls to
		// the application context.
		this.context = activity;
	}

	/**
	 * The screen that the splash opens.
	 */
	protected Class getMainScreen() {
		// Subclass hook: the class returned here is what goToMainScreen starts.
		return MainScreen.class;
	}

	public Fragment getFilterFragment() {
		return new FilterFragment();
	}

	public boolean isLandscape() {
		return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public boolean isTablet() {
		// 600dp smallest width is Android's usual tablet threshold. Unlike the orientation used by
		// isLandscape, it does not change on rotation.
		return getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	private void start(Class screen, Bundle extras) {
		Context from = getContext();
		Intent intent = new Intent(from, screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Starting an activity from a context that is not an activity, such as the application
		// context, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
		if (!(from instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		from.startActivity(intent);
	}

	private void onUi(Runnable action) {
		// A new Handler on the main looper each time; an action posted from the main thread still
		// runs later, not at once.
		new Handler(Looper.getMainLooper()).post(action);
	}

	@Override
	public void goToMainScreen(Vector clasificadoresPrincipales) {
		// Captured before the new screen starts, so the activity finished is the one that was in
		// front when the call was made.
		final Activity splash = runningActivity;
		Class screen = getMainScreen();
		Intent intent = new Intent(getContext(), screen);
		// NEW_TASK with CLEAR_TASK removes every activity of the task, so pressing back on the
		// main screen leaves the app.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		getContext().startActivity(intent);
		if (splash != null) {
			splash.finish();
		}
	}

	public void goToMainScreen() {
		goToMainScreen(null);
	}

	/**
	 * The adapter of the screens' side menu; none by default, so screens have no drawer.
	 */
	public Adapter getNavigationDrawerAdapter(UbikaScreen screen) {
		return null;
	}

	@Override
	public void goToFilterScreen(ClasificadorValor clasificador) {
		Bundle extras = new Bundle();
		extras.putParcelable(FilterFragment.CLASIFICADOR_VALOR_SELECTED, new ClasificadorValorParcelable(clasificador));
		start(FilterScreen.class, extras);
	}

	private Bundle placeListExtras(PlaceListDto placeList) {
		Bundle extras = new Bundle();
		if (placeList.getPlaceList() != null) {
			// Copied into an ArrayList because Bundle's putParcelableArrayList takes only that
			// type.
			extras.putParcelableArrayList("places",
					new ArrayList<PromocionParcelable>(PromocionParcelable.toParcelable(placeList.getPlaceList())));
		}
		extras.putInt("page", placeList.getPage());
		extras.putInt("totalPages", placeList.getTotalPages());
		extras.putString("agrupamiento", placeList.getGroupBy());
		extras.putStringArray("orderby", placeList.getOrderBy());
		// The list fragment reads the search back from these: the selected values (a list, even
		// when empty), the filter and the position.
		ArrayList<ClasificadorValorParcelable> valores = new ArrayList<ClasificadorValorParcelable>();
		if (placeList.getClasificadoresValoresSelected() != null) {
			// Null entries are skipped. Every other entry is cast to ClasificadorValor, so an
			// element of another type throws ClassCastException.
			for (Object valor : placeList.getClasificadoresValoresSelected()) {
				if (valor != null) {
					valores.add(new ClasificadorValorParcelable((ClasificadorValor) valor));
				}
			}
		}
		extras.putParcelableArrayList("clasificadoresValoresSelected", valores);
		if (placeList.getFiltroPromocion() != null) {
			extras.putParcelable("filtroPromocion", new FiltroPromocionParcelable(placeList.getFiltroPromocion()));
		}
		if (placeList.getPosition() != null) {
			extras.putParcelable("position", new PositionParcelable(placeList.getPosition()));
		}
		return extras;
	}

	@Override
	public void goToPlaceListScreen(PlaceListDto placeList) {
		start(PlaceListScreen.class, placeListExtras(placeList));
	}

	@Override
	public void goToPlaceListScreenGroupByPromo(PlaceListDto placeList) {
		Bundle extras = placeListExtras(placeList);
		// Same extras as the plain list, plus the chosen promotion when there is one.
		if (placeList.getSelectedPromocion() != null) {
			extras.putParcelable("promocionSelected", new PromocionParcelable(placeList.getSelectedPromocion()));
		}
		start(PlaceListScreen.class, extras);
	}

	@Override
	public void goToPlaceDetailsScreen(Promocion promo, PlaceListDto place) {
		// Without a place list, only the promotion is sent.
		Bundle extras = place != null ? placeListExtras(place) : new Bundle();
		extras.putParcelable(PlaceListScreen.PROMOCION_SELECTED, new PromocionParcelable(promo));
		start(PlaceListScreen.class, extras);
	}

	@Override
	public void goToPlaceMapScreen(PlaceListDto placeList) {
		Bundle extras = placeListExtras(placeList);
		// The map is the list screen with the MAP flag set.
		extras.putBoolean(PlaceListScreen.MAP, true);
		start(PlaceListScreen.class, extras);
	}

	public void goToSettingsScreen() {
		start(EnvironmentSelectorActivity.class, null);
	}

	/**
	 * Opens the web screen on url; leaving it at exitUrl asks exitMsg first.
	 */
	public void goToWebScreen(String url, String exitUrl, String exitMsg) {
		Bundle extras = new Bundle();
		extras.putString(WebScreen.URL, url);
		extras.putString(WebScreen.EXIT_URL, exitUrl);
		extras.putString(WebScreen.EXIT_MSG, exitMsg);
		start(WebScreen.class, extras);
	}

	/**
	 * As above, with the header that the web screen shows.
	 */
	public void goToWebScreen(String url, String exitUrl, String exitMsg, String title) {
		Bundle extras = new Bundle();
		extras.putString(WebScreen.URL, url);
		extras.putString(WebScreen.EXIT_URL, exitUrl);
		extras.putString(WebScreen.EXIT_MSG, exitMsg);
		extras.putString(WebScreen.TITLE, title);
		start(WebScreen.class, extras);
	}

	@Override
	public void showBrowser(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets this work from the application context too. A URL that no app handles
		// makes startActivity throw ActivityNotFoundException.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	@Override
	public void goToConfirmationScreen(String msg) {
		// The confirmation is the same one-button dialog as showDialog(msg), with no title.
		showDialog(msg);
	}

	@Override
	public void showDialog(String msg) {
		showDialog(null, msg, null);
	}

	@Override
	public void showDialog(final String title, final String msg, String id) {
		// Read once, so the check and the dialog use the same activity even if another thread
		// changes runningActivity. With no activity in front, the message is dropped.
		final Activity activity = runningActivity;
		if (activity == null) {
			return;
		}
		onUi(new Runnable() {
			@Override
			public void run() {
				// The activity may have started finishing between posting and running, and a
				// dialog shown on it then would fail.
				if (activity.isFinishing()) {
					return;
				}
				// show returns at once. The answer is only recorded in lastDialogResult: OK for
				// the button, CANCEL for back or a touch outside. Until the user acts, it keeps
				// its earlier value.
				new AlertDialog.Builder(activity)
						.setTitle(title)
						.setMessage(msg)
						.setPositiveButton(android.R.string.ok, (dialog, which) -> lastDialogResult = DIALOG_OK)
						.setOnCancelListener(dialog -> lastDialogResult = DIALOG_CANCEL)
						.show();
			}
		});
	}

	public void showUnexpectedError(Exception e) {
		// The exception's message, which may be null, becomes the dialog text with no title.
		showDialog(e.getMessage());
	}

	@Override
	public void showLoadingScreen() {
		final Activity activity = runningActivity;
		if (activity == null) {
			return;
		}
		onUi(new Runnable() {
			@Override
			public void run() {
				// Indeterminate spinner with no title or message; the field keeps only the latest
				// one, and that is the one closeLoadingScreen dismisses.
				loading = ProgressDialog.show(activity, null, null, true);
			}
		});
	}

	@Override
	public void closeLoadingScreen() {
		// Posted too, so a close called right after a show on the same thread runs after that show
		// and finds the spinner.
		onUi(new Runnable() {
			@Override
			public void run() {
				if (loading != null) {
					loading.dismiss();
					loading = null;
				}
			}
		});
	}

	@Override
	public void exitApp() {
		if (runningActivity != null) {
			// finishAffinity finishes this activity and those below it in the task with the same
			// affinity; it does not end the process.
			runningActivity.finishAffinity();
		}
	}
}
