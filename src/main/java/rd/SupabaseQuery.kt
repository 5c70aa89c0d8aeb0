package rd

import io.github.jan.supabase.SupabaseClientBuilder

/** A call to Supabase made with the settings of the client's [config] (its request timeout among them). */
class SupabaseQuery(val config: SupabaseClientBuilder)
