package bike.cobi.domain.utils;

import bike.cobi.domain.spec.protocol.types.enums.Gender;

/**
 * Converts between the app's model and the hub protocol's types.
 */
public final class Converter {

    private Converter() {
    }

    /**
     * UNDEFINED has no protocol value of its own and is sent as OTHER.
     */
    public static Gender convertGender(bike.cobi.domain.entities.profile.Gender gender) {
        switch (gender) {
            case MALE:
                return Gender.MALE;
            case FEMALE:
                return Gender.FEMALE;
            default:
                return Gender.OTHER;
        }
    }

    public static bike.cobi.domain.entities.profile.Gender convertGender(Gender gender) {
        switch (gender) {
            case MALE:
                return bike.cobi.domain.entities.profile.Gender.MALE;
            case FEMALE:
                return bike.cobi.domain.entities.profile.Gender.FEMALE;
            default:
                return bike.cobi.domain.entities.profile.Gender.UNDEFINED;
        }
    }
}
