package mirivex;

import java.util.Date;

/**
 * Implementation of <code>HistoryItem</code>.
 */
public class HistoryItemImpl implements HistoryItem {

/**
 * Unlike the fields below, header and text have no null-if-unavailable note, but nothing here
 * rejects null; both start null.
 */
private String messageHeaderAsPlainText;


private String messageTextAsPlainText;

/**
 * Null if not available
 */
private Date receivedTime;

/**
 * Null if not available
 */
private String recipientDisplayName;

/**
 * Null if not available
 */
private String recipientId;

/**
 * Null if not available
 */
private String senderDisplayName;

/**
 * Null if not available
 */
private String senderId;

/**
 * Null if not available
 */
private Date sentTime;


/**
 * All fields start null until the setters are called; no setter validates or copies its argument.
 */
public HistoryItemImpl() {
}

/**
 * Getter for the messageHeaderAsPlainText property.
 * @return The value of the property.
 */
public String getMessageHeaderAsPlainText() {
    return messageHeaderAsPlainText;
}

/**
 * Getter for the messageTextAsPlainText property.
 * @return The value of the property.
 */
public String getMessageTextAsPlainText() {
    return messageTextAsPlainText;
}

/**
 * Getter for the receivedTime property.
 * Null if not available
 * 
 * @return The value of the property.
 */
public Date getReceivedTime() {
    // Returns the stored Date object itself, so a caller that modifies it also changes this item.
    return receivedTime;
}

/**
 * Getter for the recipientDisplayName property.
 * Null if not available
 * 
 * @return The value of the property.
 */
public String getRecipientDisplayName() {
    return recipientDisplayName;
}

/**
 * Getter for the recipientId property.
 * Null if not available
 * 
 * @return The value of the property.
 */
public String getRecipientId() {
    return recipientId;
}

/**
 * Getter for the senderDisplayName property.
 * Null if not available
 * 
 * @return The value of the property.
 */
public String getSenderDisplayName() {
    return senderDisplayName;
}

/**
 * Getter for the senderId property.
 * Null if not available
 * 
 * @return The value of the property.
 */
public String getSenderId() {
    return senderId;
}

/**
 * Getter for the sentTime property.
 * Null if not available
 * 
 * @return The value of the property.
 */
public Date getSentTime() {
    return sentTime;
}

/**
 * Setter for the messageHeaderAsPlainText property.
 * @param newMessageHeaderAsPlainText The new value for the property.
 */
public void setMessageHeaderAsPlainText(String newMessageHeaderAsPlainText) {
    messageHeaderAsPlainText = newMessageHeaderAsPlainText;
}

/**
 * Setter for the messageTextAsPlainText property.
 * @param newMessageTextAsPlainText The new value for the property.
 */
public void setMessageTextAsPlainText(String newMessageTextAsPlainText) {
    messageTextAsPlainText = newMessageTextAsPlainText;
}

/**
 * Setter for the receivedTime property.
 * Null if not available 
 * @param newReceivedTime The new value for the property.
 */
public void setReceivedTime(Date newReceivedTime) {
    // Keeps the caller's Date reference; changing that Date afterwards changes the time seen
    // through this item.
    receivedTime = newReceivedTime;
}

/**
 * Setter for the recipientDisplayName property.
 * Null if not available 
 * @param newRecipientDisplayName The new value for the property.
 */
public void setRecipientDisplayName(String newRecipientDisplayName) {
    recipientDisplayName = newRecipientDisplayName;
}

/**
 * Setter for the recipientId property.
 * Null if not available 
 * @param newRecipientId The new value for the property.
 */
public void setRecipientId(String newRecipientId) {
    recipientId = newRecipientId;
}

/**
 * Setter for the senderDisplayName property.
 * Null if not available 
 * @param newSenderDisplayName The new value for the property.
 */
public void setSenderDisplayName(String newSenderDisplayName) {
    senderDisplayName = newSenderDisplayName;
}

/**
 * Setter for the senderId property.
 * Null if not available 
 * @param newSenderId The new value for the property.
 */
public void setSenderId(String newSenderId) {
    senderId = newSenderId;
}

/**
 * Setter for the sentTime property.
 * @param newSentTime The new value for the property.
 */
public void setSentTime(Date newSentTime) {
    // As with the received time, the Date is kept by reference and null is accepted.
    sentTime = newSentTime;
}

/**
 * Multi-line dump for debugging. Null fields print as the word null, and dates use Date.toString,
 * which formats in the default time zone.
 */
public String toString(){
    return
      "{\n" +
      "  header: " + messageHeaderAsPlainText + "\n" +
      "  text: " + messageTextAsPlainText + "\n" +
      "  received: " + receivedTime + "\n" +
      "  recip: " + recipientDisplayName + "\n" +
      "  recipId: " + recipientId + "\n" +
      "  sender: " + senderDisplayName + "\n" +
      "  senderId: " + senderId + "\n" +
      "  sent: " + sentTime + "\n" +
      "}";
}

}
