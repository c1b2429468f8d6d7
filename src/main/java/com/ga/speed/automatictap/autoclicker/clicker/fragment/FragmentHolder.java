package com.ga.speed.automatictap.autoclicker.clicker.fragment;

public final class FragmentHolder {
    /**
     * The migration notice last read by FetchMigrationConfigJob; empty (disabled) until then.
     */
    public static MigrationConfig instance = new MigrationConfig();
}
