/*
 * Supplies the navigation plugin with its storage folder, advisor setting, log paths and log
 * switch, an optional user, simulation and offline-only flags, and colours for allowed streets,
 * the route and forbidden streets as float arrays.
 */
package bike.cobi.domain.plugins.navigation;

import android.support.annotation.Nullable;

import bike.cobi.domain.entities.profile.IUser;

import java.io.File;

/**
 * Values required to instantiate the NavigationPlugin.
 */
public interface NavigationPluginConfiguration {

	////////////
	// Enums
	////////////

	enum NavigationAdvisorConfig {DEFAULT, _1, _2, _3, _4}

	////////////
	// Methods
	////////////

	File getNavigationFolder();

	NavigationAdvisorConfig getAdvisorConfig();

	@Nullable
	String getLogFolderPath();

	@Nullable
	String getLogFilePath();

	boolean shouldEnableLogs();

	@Nullable
	IUser getUser();

	boolean useTBTSimulation();

	float[] getColorAllowedStreet();

	float[] getColorRoute();

	float[] getColorForbiddenStreet();

	boolean useOfflineMapsOnly();
}
