/*
 * Fixes, per league, the teams whose notification settings the app knows about. Each enum constant
 * owns one read-only list, built once when the enum class is initialised, and callers read it
 * through settings. Every entry gives a numeric id, a dot-separated key, a display name and an
 * empty string.
 */
package com.sollezo.baseball.models

/**
 * Iterating the constants yields LMP then LMB, the order declared here. Entries in each list keep
 * the order written, not sorted by id.
 */
enum class BMBaseballLeagueNotificationSettings(val settings: List<BMBaseballNotificationSetting>) {
    /**
     * Ten teams. The ids are not contiguous (673 to 680 alongside 5482 and 5483), so find a team
     * by matching its id, not by its position.
     */
    LMP(listOf(
        BMBaseballNotificationSetting(673, "Mexicali", "Águilas de Mexicali", ""),
        BMBaseballNotificationSetting(5482, "Algodoneros.Guasave", "Algodoneros de Guasave", ""),
        BMBaseballNotificationSetting(674, "Jalisco", "Charros de Jalisco", ""),
        BMBaseballNotificationSetting(675, "Los.Mochis", "Cañeros de los Mochis", ""),
        BMBaseballNotificationSetting(676, "Navojoa", "Mayos de Navojoa", ""),
        BMBaseballNotificationSetting(677, "Hermosillo", "Naranjeros de Hermosillo", ""),
        BMBaseballNotificationSetting(5483, "Sultanes.Monterrey", "Sultanes de Monterrey", ""),
        BMBaseballNotificationSetting(678, "Culiacan", "Tomateros de Culiacan", ""),
        BMBaseballNotificationSetting(679, "Mazatlan", "Venados de Mazatlán", ""),
        BMBaseballNotificationSetting(680, "Obregon", "Yaquis de Obregon", "")
    )),
    /**
     * Eighteen teams. The key Sultanes.Monterrey also occurs under LMP with id 5483, while here it
     * has id 562, so a lookup by key alone can match either league; the id or the league must
     * decide.
     */
    LMB(listOf(
        BMBaseballNotificationSetting(560, "Acereros.Monclova", "Acereros de Monclova", ""),
        BMBaseballNotificationSetting(5567, "Aguila.Veracruz", "Águila de Veracruz", ""),
        BMBaseballNotificationSetting(447, "Algodones.Laguna", "Algodoneros Union Laguna", ""),
        BMBaseballNotificationSetting(434, "Bravos.Leon", "Bravos de Léon", ""),
        BMBaseballNotificationSetting(532, "Diablos.Mexico", "Diablos Rojos de México", ""),
        BMBaseballNotificationSetting(496, "Leones.Yucatan", "Leones de Yucatán", ""),
        BMBaseballNotificationSetting(5566, "Mariachis.Guadalajara", "Mariachis de Guadalajara", ""),
        BMBaseballNotificationSetting(4444, "Generales.Durango", "Generales de Durango", ""),
        BMBaseballNotificationSetting(579, "Guerreros.Oaxaca", "Guerreros de Oaxaca", ""),
        BMBaseballNotificationSetting(442, "Olmecas.Tabasco", "Olmecas de Tabasco", ""),
        BMBaseballNotificationSetting(520, "Pericos.Puebla", "Pericos de Puebla", ""),
        BMBaseballNotificationSetting(523, "Piratas.Campeche", "Piratas de Campeche", ""),
        BMBaseballNotificationSetting(528, "Rieleros.Aguascalientes", "Rieleros de Aguascalientes", ""),
        BMBaseballNotificationSetting(502, "Saraperos.Saltillo", "Saraperos de Saltillo", ""),
        BMBaseballNotificationSetting(562, "Sultanes.Monterrey", "Sultanes de Monterrey", ""),
        BMBaseballNotificationSetting(536, "Tecolotes.Laredos", "Tecolotes Dos Laredos", ""),
        BMBaseballNotificationSetting(569, "Tigres.QuintanaRoo", "Tigres de Quintana Roo", ""),
        BMBaseballNotificationSetting(5010, "Toros.Tijuana", "Toros de Tijuana", "")
    ))
}
