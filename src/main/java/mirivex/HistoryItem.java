/*
 * Describes a parsed history message as paired getters and setters for header and body text,
 * sender and recipient ids and display names, and sent and received times. HistoryReader.next
 * fills an instance the caller supplies, and HistoryItemImpl keeps each value in a field that
 * stays null until it is set.
 */
package mirivex;

import java.util.Date;

/**
 * A parsed history item
 */
public interface HistoryItem {

public String getMessageHeaderAsPlainText();

public String getMessageTextAsPlainText();

public Date getReceivedTime();

public String getRecipientDisplayName();

public String getRecipientId();

public String getSenderDisplayName();

public String getSenderId();

public Date getSentTime();

public void setMessageHeaderAsPlainText(String newMessageHeaderAsPlainText);

public void setMessageTextAsPlainText(String newMessageTextAsPlainText);

public void setReceivedTime(Date newReceivedTime);

public void setRecipientDisplayName(String newRecipientDisplayName);

public void setRecipientId(String newRecipientId);

public void setSenderDisplayName(String newSenderDisplayName);

public void setSenderId(String newSenderId);

public void setSentTime(Date newSentTime);

}
