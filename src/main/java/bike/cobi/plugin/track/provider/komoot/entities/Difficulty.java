/*
 * Gson-mapped data holder for a tour's difficulty: two explanation texts and a grade. The nested
 * enum maps each grade to its JSON string both ways.
 */
package bike.cobi.plugin.track.provider.komoot.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class Difficulty {

    @Expose
    @SerializedName("explanation_fitness")
    private String explanationFitness;
    @Expose
    @SerializedName("explanation_technical")
    private String explanationTechnical;
    @Expose
    @SerializedName("grade")
    private Difficulty.Grade grade;


    public String getExplanationFitness() {
        return explanationFitness;
    }

    public String getExplanationTechnical() {
        return explanationTechnical;
    }

    public Difficulty.Grade getGrade() {
        return grade;
    }

    public void setExplanationFitness(String explanationFitness) {
        this.explanationFitness = explanationFitness;
    }

    public void setExplanationTechnical(String explanationTechnical) {
        this.explanationTechnical = explanationTechnical;
    }

    public void setGrade(Difficulty.Grade grade) {
        this.grade = grade;
    }

    public enum Grade {

        @SerializedName("difficult") DIFFICULT("difficult"), @SerializedName("moderate") MODERATE("moderate"), @SerializedName("easy") EASY("easy");
        private final String value;
        /**
         * Reverse lookup from the wire string to its constant, used by fromValue.
         */
        private final static Map<String, Difficulty.Grade> CONSTANTS = new HashMap<>();

        static
        {
            // The static block runs after all constants exist, so values() returns all three.
            for (Difficulty.Grade c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Grade(String value) {
            this.value = value;
        }

        /**
         * Throws IllegalArgumentException for any string outside the three grades, and also for
         * null, because HashMap.get(null) returns null here. For example "moderate" returns
         * MODERATE, while "Moderate" throws.
         */
        public static Difficulty.Grade fromValue(String value) {
            Difficulty.Grade constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }

        }

        /**
         * Returns the lowercase wire value, such as "easy", not the constant name EASY.
         */
        @Override
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

    }
}
