/*
 * Serializable logo record whose id defaults to a fresh random UUID and whose image bytes go
 * through ByteArrayBase64Serializer.
 */
package com.lorlanix.models

import java.util.UUID

import kotlinx.serialization.Serializable

@Serializable
data class LogoEntry(
  @Serializable(with = UuidSerializer::class)
  var id: UUID = UUID.randomUUID(),
  var name: String,
  @Serializable(with = ByteArrayBase64Serializer::class)
  var imageData: ByteArray,
) {
  /**
   * Image bytes are compared by content, because array equality is by reference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LogoEntry) return false
    return id == other.id && name == other.name && imageData.contentEquals(other.imageData)
  }

  /**
   * Uses the content hash of the bytes so it agrees with equals.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + imageData.contentHashCode()
    return result
  }
}
