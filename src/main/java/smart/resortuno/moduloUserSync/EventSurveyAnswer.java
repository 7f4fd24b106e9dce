package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The user's answers to one survey, an entry of data.mySurveysAnswers in the user-sync node
 * ({itemType, itemId, answers}).
 */
public class EventSurveyAnswer {

    private JsonNode answers;

    public EventSurveyAnswer(JsonNode node) {
        // An absent "answers" is stored as a missing node, not null, so callers can call path on
        // it without a null check.
        answers = node.path("answers");
    }

    public JsonNode getAnswers() {
        return answers;
    }
}
