// Stand-in for Firebase's event Publisher (firebase-components, not served here): CollectionSettings only holds one.
package com.google.firebase.events;

public interface Publisher {
}
