package adapter

import com.squareup.moshi.JsonAdapter
import remote.EnvelopedJsonAdapterFactory

/** The app's first Moshi factory: values marked @Enveloped are read from and written to their {"data": ...} envelope. */
class CustomAdapterFactory : JsonAdapter.Factory by EnvelopedJsonAdapterFactory
