/*
 * Fixed pair of a day label and its plan text, built by Tools.toJourneys.
 */
package weather.model;

/**
 * 类名:OneDayJourney 类功能：行程中一天的安排
 */
public class OneDayJourney {
	private String day;
	private String content;

	public OneDayJourney(String day, String content) {
		this.day = day;
		this.content = content;
	}

	public String getDay() {
		return day;
	}

	public String getContent() {
		return content;
	}
}
