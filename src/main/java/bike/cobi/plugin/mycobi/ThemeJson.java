/*
 * Holds one theme's name, logo and seven color values as strings, set once in the constructor and
 * read back through getters with no other behavior.
 */
package bike.cobi.plugin.mycobi;

@SuppressWarnings("unused")
public class ThemeJson {

    private final String name;
    private final String baseColor;
    private final String accentColor;
    private final String backgroundColor;
    private final String lightColor;
    private final String lightTextColor;
    private final String baseTextColor;
    private final String hubLedColor;
    private final String logo;

    /**
     * Arguments are stored as given, with no parsing or null checks, so whoever reads a color
     * string must handle an invalid one. The fields are final, so a changed theme needs a new
     * instance.
     */
    public ThemeJson(
            String name,
            String baseColor,
            String accentColor,
            String backgroundColor,
            String lightColor,
            String lightTextColor,
            String baseTextColor,
            String hubLedColor,
            String logo) {
        this.name = name;
        this.baseColor = baseColor;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.lightColor = lightColor;
        this.lightTextColor = lightTextColor;
        this.baseTextColor = baseTextColor;
        this.hubLedColor = hubLedColor;
        this.logo = logo;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBaseColor() {
        return baseColor;
    }

    public String getBaseTextColor() {
        return baseTextColor;
    }

    public String getHubLedColor() {
        return hubLedColor;
    }

    public String getLightColor() {
        return lightColor;
    }

    public String getLightTextColor() {
        return lightTextColor;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }
}
