/*
 * Holds one quiz question, its right answer and the user's answer as three independent strings,
 * with plain getters and setters and no checks.
 */
package articulate.industrial.skill.Helping_class_Adapters;

import java.io.Serializable;

/**
 * One answered quiz question. Serializable, because the list travels to Quiz_Result in an Intent.
 */
public class Model_class_question_with_answer implements Serializable {
    private String question;
    private String answer;
    /**
     * Quiz_Result calls equals on this value against answer, so it must be non-null there, and a
     * match must be exact, including case and spaces.
     */
    private String useranswer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUseranswer() {
        return useranswer;
    }

    public void setUseranswer(String useranswer) {
        this.useranswer = useranswer;
    }
}
